/*
 * Picks between two gallery view holders for a ProfilePictureGalleryCard by displayType. Both
 * classes are in the holder list.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.gallery.PictureGallery3ImagesProfileViewHolder;
import com.wellatro.news.profile.viewholder.gallery.PictureGalleryProfileViewHolder;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;

public class ProfilePictureGalleryCardBinder extends BaseCardBinder<ProfilePictureGalleryCard> {
  @Override
  public Class<?> getCardClass() {
    return ProfilePictureGalleryCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        PictureGalleryProfileViewHolder.class,
        PictureGallery3ImagesProfileViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(ProfilePictureGalleryCard card) {
    // Only 357 selects the three-image holder. 350 and every other value, such as 351, use the
    // default gallery holder.
    switch (card.displayType) {
      case 350:
        return PictureGalleryProfileViewHolder.class;
      case 357:
        return PictureGallery3ImagesProfileViewHolder.class;
      default:
        return PictureGalleryProfileViewHolder.class;
    }
  }

}
