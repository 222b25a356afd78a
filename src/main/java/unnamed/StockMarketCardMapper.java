/*
 * Binds stock-market cards to StockMarketCardViewHolder for every card; the declared holder list
 * contains only that class, and no field of the card is read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.stock.StockMarketCardViewHolder;
import com.wellatro.news.ui.newslist.data.StockMarketCard;

public class StockMarketCardMapper extends BaseCardBinder<StockMarketCard> {
  @Override
  public Class<?> getCardClass() {
    return StockMarketCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {StockMarketCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(StockMarketCard card) {
    return StockMarketCardViewHolder.class;
  }
}
