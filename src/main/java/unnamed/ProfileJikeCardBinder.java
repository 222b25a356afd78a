/*
 * Ties ProfileJikeCard to ProfileJikeViewHolder. The holder list holds that one class, and
 * getViewHolderClass returns it for every card.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.jike.ProfileJikeViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;

public class ProfileJikeCardBinder extends BaseCardBinder<ProfileJikeCard> {
  @Override
  public Class<?> getCardClass() {
    return ProfileJikeCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        ProfileJikeViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(ProfileJikeCard card) {
    return ProfileJikeViewHolder.class;
  }
}
