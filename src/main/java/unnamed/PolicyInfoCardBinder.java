/*
 * Ties PolicyInfoCard to PolicyInfoCardViewHolder. The holder list has one entry, and
 * getViewHolderClass returns it for every card without looking at the card's contents.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.PolicyInfoCardViewHolder;
import com.wellatro.news.ui.newslist.data.PolicyInfoCard;

public class PolicyInfoCardBinder extends BaseCardBinder<PolicyInfoCard> {
  @Override
  public Class<?> getCardClass() {
    return PolicyInfoCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        PolicyInfoCardViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(PolicyInfoCard card) {
    return PolicyInfoCardViewHolder.class;
  }
}
