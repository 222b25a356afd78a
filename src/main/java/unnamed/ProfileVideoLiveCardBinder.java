/*
 * Chooses between two video view holders for a ProfileVideoLiveCard by displayType, and lists both
 * as possible holders.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.video.ProfileSingleVideoViewHolder;
import com.wellatro.news.profile.viewholder.video.VideoLiveSmallImageProfileViewHolder;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

public class ProfileVideoLiveCardBinder extends BaseCardBinder<ProfileVideoLiveCard> {
  @Override
  public Class<?> getCardClass() {
    return ProfileVideoLiveCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        ProfileSingleVideoViewHolder.class,
        VideoLiveSmallImageProfileViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(ProfileVideoLiveCard card) {
    // Only 322 picks the small-image live holder. 325 and every other value, for example 0, get
    // the single-video holder.
    return card.displayType == 322 ? VideoLiveSmallImageProfileViewHolder.class :
        card.displayType == 325 ? ProfileSingleVideoViewHolder.class : ProfileSingleVideoViewHolder.class;
  }
}
