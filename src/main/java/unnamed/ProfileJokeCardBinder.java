/*
 * Picks one of four joke view holders for a ProfileJokeCard from its displayType. The holder list
 * names the same four classes, which covers every class getViewHolderClass can return.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.joke.JokeGifCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.JokeMultiPicCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.JokePictureCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.ProfileJokeViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

public class ProfileJokeCardBinder extends BaseCardBinder<ProfileJokeCard> {
  @Override
  public Class<?> getCardClass() {
    return ProfileJokeCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        ProfileJokeViewHolder.class,
        JokePictureCardProfileViewHolder.class,
        JokeMultiPicCardProfileViewHolder.class,
        JokeGifCardProfileViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(ProfileJokeCard card) {
    // Values 310 to 313 map to the holders in list order. Any other value, for example 320, falls
    // back to the first holder.
    switch (card.displayType) {
      case 310:
        return ProfileJokeViewHolder.class;
      case 311:
        return JokePictureCardProfileViewHolder.class;
      case 312:
        return JokeMultiPicCardProfileViewHolder.class;
      case 313:
        return JokeGifCardProfileViewHolder.class;
      default:
        return ProfileJokeViewHolder.class;
    }
  }
}
