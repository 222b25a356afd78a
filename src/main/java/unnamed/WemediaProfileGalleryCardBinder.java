/*
 * Ties WemediaProfileGalleryCard to its single view holder. It returns the card class, a one-entry
 * holder list, and that holder for every card, whatever the card holds.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.WemediaProfileGalleryCardViewHolder;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;

public class WemediaProfileGalleryCardBinder extends BaseCardBinder<WemediaProfileGalleryCard> {
  @Override
  public Class<?> getCardClass() {
    return WemediaProfileGalleryCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        WemediaProfileGalleryCardViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(WemediaProfileGalleryCard card) {
    return WemediaProfileGalleryCardViewHolder.class;
  }
}
