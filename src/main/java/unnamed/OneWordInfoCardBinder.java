/*
 * Maps OneWordInfoCard data to its only view holder. It returns the card class, a holder list with
 * that single class, and the same holder for every card whatever its fields hold.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.OneWordInfoCardViewHolder;
import com.wellatro.news.ui.newslist.data.OneWordInfoCard;

public class OneWordInfoCardBinder extends BaseCardBinder<OneWordInfoCard> {
  @Override
  public Class<?> getCardClass() {
    return OneWordInfoCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class[]{
        OneWordInfoCardViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(OneWordInfoCard card) {
    return OneWordInfoCardViewHolder.class;
  }
}
