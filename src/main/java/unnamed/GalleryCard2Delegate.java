/*
 * Registers GalleryCard2 with one view holder: every such card is shown by GalleryCardViewHolder2,
 * which is also the only class listed as a possible holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.GalleryCardViewHolder2;
import com.wellatro.news.ui.newslist.data.GalleryCard2;

public class GalleryCard2Delegate extends BaseCardBinder<GalleryCard2> {
    @Override
    public Class<?> getCardClass() {
        return GalleryCard2.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                GalleryCardViewHolder2.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(GalleryCard2 card) {
        return GalleryCardViewHolder2.class;
    }
}
