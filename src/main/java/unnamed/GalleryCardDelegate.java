/*
 * Maps GalleryCard to a regular or mini gallery view holder, listing both as possible holders.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardViewHolderMini;
import com.wellatro.news.ui.newslist.data.GalleryCard;

public class GalleryCardDelegate extends BaseCardBinder<GalleryCard> {
    @Override
    public Class<?> getCardClass() {
        return GalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                GalleryCardViewHolder.class,
                GalleryCardViewHolderMini.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(GalleryCard card) {
        // Only display type 92 selects the mini holder; every other value, such as 91, gets the
        // regular one.
        return card.displayType == 92 ? GalleryCardViewHolderMini.class : GalleryCardViewHolder.class;
    }
}
