/*
 * Binds Olympic gold cards to OlympicGoldCardViewHolder unconditionally and declares that holder
 * as the only one this binder can produce; the card passed in is never read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicGoldCardViewHolder;
import com.wellatro.news.ui.newslist.data.OlympicGoldCard;

public class OlympicGoldCardMapper extends BaseCardBinder<OlympicGoldCard> {
  @Override
  public Class<?> getCardClass() {
    return OlympicGoldCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {OlympicGoldCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(OlympicGoldCard card) {
    return OlympicGoldCardViewHolder.class;
  }
}
