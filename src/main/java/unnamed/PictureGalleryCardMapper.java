/*
 * Picks one of ten picture-gallery layouts for a gallery card from its displayType, and declares
 * those ten holders as the binder's set. Each recognised type maps to a fixed layout. Type 80 is
 * additionally gated by VipIconHelper.isImageModeEnabled(), and anything unrecognised maps to
 * DummyViewHolder. WeMediaPictureGalleryCardMapper delegates to an instance of this class, so
 * changes here also apply to those cards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BeautySlidesCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1Above2BottomPicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1PictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2Above1BottomPicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2PicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery3EqualSizePicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery4PicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelSmallPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.terra.DummyViewHolder;

public class PictureGalleryCardMapper extends BaseCardBinder<PictureGalleryCard> {
  @Override
  public Class<?> getCardClass() {
    return PictureGalleryCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {
        PictureGalleryOutsideChannelBigPictureViewHolder.class,
        PictureGalleryOutsideChannelSmallPictureViewHolder.class,
        PictureGallery3EqualSizePicturesViewHolder.class,
        PictureGallery1PictureViewHolder.class,
        PictureGallery4PicturesViewHolder.class,
        PictureGallery1Above2BottomPicturesViewHolder.class,
        PictureGallery2Above1BottomPicturesViewHolder.class,
        PictureGallery2PicturesViewHolder.class,
        FocusImageCardViewHolder.class,
        BeautySlidesCardViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(PictureGalleryCard card) {
    Class<?> holderClass;
    // The case labels are not in numeric order: 57 sits among 49 to 55. Values 56 and 58 to 60
    // have no case, so they fall to the default.
    switch (card.displayType) {
      case 49:
        holderClass = PictureGalleryOutsideChannelBigPictureViewHolder.class;
        break;
      case 50:
        holderClass = PictureGalleryOutsideChannelSmallPictureViewHolder.class;
        break;
      case 57:
        holderClass = PictureGallery3EqualSizePicturesViewHolder.class;
        break;
      case 51:
        holderClass = PictureGallery1PictureViewHolder.class;
        break;
      case 52:
        holderClass = PictureGallery4PicturesViewHolder.class;
        break;
      case 53:
        holderClass = PictureGallery1Above2BottomPicturesViewHolder.class;
        break;
      case 54:
        holderClass = PictureGallery2Above1BottomPicturesViewHolder.class;
        break;
      case 55:
        holderClass = PictureGallery2PicturesViewHolder.class;
        break;
      // Type 80 resolves against the current value of VipIconHelper.isImageModeEnabled(), so the
      // same card can map to FocusImageCardViewHolder on one call and DummyViewHolder on another
      // if that value changes.
      case 80:
        holderClass = VipIconHelper.isImageModeEnabled() ? FocusImageCardViewHolder.class
            : DummyViewHolder.class;
        break;
      case 61:
        holderClass = BeautySlidesCardViewHolder.class;
        break;
      // Unlike NewsCardMapper, which falls back to a no-image layout, unknown gallery types such
      // as 0 or 62 resolve to DummyViewHolder.
      default:
        holderClass = DummyViewHolder.class;
        break;
    }
    return holderClass;
  }
}
