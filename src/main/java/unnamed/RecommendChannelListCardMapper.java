/*
 * Chooses the top or the regular recommended-channel-list holder from the card's isFlat flag, and
 * declares both as the binder's holder set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardTopViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardViewHolder;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;

public class RecommendChannelListCardMapper extends BaseCardBinder<RecommendChannelListCard> {
  @Override
  public Class<?> getCardClass() {
    return RecommendChannelListCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {RecommendChannelListCardTopViewHolder.class, RecommendChannelListCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(RecommendChannelListCard card) {
    // An isFlat value of true selects the Top holder and false selects the regular one; no other
    // field is consulted.
    return card.isFlat ? RecommendChannelListCardTopViewHolder.class : RecommendChannelListCardViewHolder.class;
  }
}
