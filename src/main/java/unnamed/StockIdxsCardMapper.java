/*
 * Chooses between the regular and the new stock-index holders by displayType, and declares both as
 * the binder's holder set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexNewCardViewHolder;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;

public class StockIdxsCardMapper extends BaseCardBinder<StockIdxsCard> {
  @Override
  public Class<?> getCardClass() {
    return StockIdxsCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {StockIndexCardViewHolder.class, StockIndexNewCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(StockIdxsCard card) {
    // Only displayType 33 selects the new holder; every other value, including 0, gets
    // StockIndexCardViewHolder.
    return card.displayType == 33
        ? StockIndexNewCardViewHolder.class : StockIndexCardViewHolder.class;
  }
}
