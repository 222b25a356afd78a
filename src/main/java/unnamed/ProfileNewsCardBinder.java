/*
 * Picks one of five news view holders for a ProfileNewsCard from its displayType. Every holder it
 * can return appears in the holder list.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.news.NewsBigImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsMultiImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsNoImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsSmallImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsVideoTopicCardProfileViewHolder;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

public class ProfileNewsCardBinder extends BaseCardBinder<ProfileNewsCard> {
  @Override
  public Class<?> getCardClass() {
    return ProfileNewsCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        NewsNoImageProfileViewHolder.class,
        NewsSmallImageProfileViewHolder.class,
        NewsBigImageProfileViewHolder.class,
        NewsMultiImageProfileViewHolder.class,
        NewsVideoTopicCardProfileViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(ProfileNewsCard card) {
    // The values 300, 301 and 303 each have their own holder, and 302 and 304 share the big-image
    // holder. 307 uses the video topic holder, and any other value, for example 305, falls back to
    // the no-image holder.
    switch (card.displayType) {
      case 300:
        return NewsNoImageProfileViewHolder.class;
      case 301:
        return NewsSmallImageProfileViewHolder.class;
      case 302:
      case 304:
        return NewsBigImageProfileViewHolder.class;
      case 303:
        return NewsMultiImageProfileViewHolder.class;
      case 307:
        return NewsVideoTopicCardProfileViewHolder.class;
      default:
        return NewsNoImageProfileViewHolder.class;
    }
  }
}
