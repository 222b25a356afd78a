/*
 * Binds YoGalleryCard to YoGalleryCardViewHolder alone, declaring that single holder and returning
 * it for every card without reading any field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.YoGalleryCardViewHolder;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;

public class YoGalleryCardType extends BaseCardBinder<YoGalleryCard> {
    @Override
    public Class<?> getCardClass() {
        return YoGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                YoGalleryCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(YoGalleryCard card) {
        return YoGalleryCardViewHolder.class;
    }
}
