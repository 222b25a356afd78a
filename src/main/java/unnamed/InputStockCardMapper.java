/*
 * Binds stock-input cards to InputStockCardViewHolder unconditionally; the declared holder list
 * has just that one entry and the card's fields are never read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.stock.InputStockCardViewHolder;
import com.wellatro.news.ui.newslist.data.InputStockCard;

public class InputStockCardMapper extends BaseCardBinder<InputStockCard> {
  @Override
  public Class<?> getCardClass() {
    return InputStockCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {InputStockCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(InputStockCard card) {
    return InputStockCardViewHolder.class;
  }
}
