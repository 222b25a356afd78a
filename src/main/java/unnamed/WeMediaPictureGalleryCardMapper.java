/*
 * Delegates holder selection for WeMedia picture-gallery cards to a private
 * PictureGalleryCardMapper, so they share its ten holders, its displayType switch and its
 * DummyViewHolder fallback; this compiles only because WeMediaPictureGalleryCard is a
 * PictureGalleryCard.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;

public class WeMediaPictureGalleryCardMapper extends BaseCardBinder<WeMediaPictureGalleryCard> {
    private PictureGalleryCardMapper pictureGalleryMapper = new PictureGalleryCardMapper();

    @Override
    public Class<?> getCardClass() {
        return WeMediaPictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return pictureGalleryMapper.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaPictureGalleryCard item) {
        return pictureGalleryMapper.getViewHolderClass(item);
    }
}
