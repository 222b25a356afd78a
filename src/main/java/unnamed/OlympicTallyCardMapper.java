/*
 * Binds Olympic tally cards to OlympicTallyCardViewHolder unconditionally and declares that holder
 * as the only one this binder can produce; the card passed in is never read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicTallyCardViewHolder;
import com.wellatro.news.ui.newslist.data.OlympicTallyCard;

public class OlympicTallyCardMapper extends BaseCardBinder<OlympicTallyCard> {
  @Override
  public Class<?> getCardClass() {
    return OlympicTallyCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {OlympicTallyCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(OlympicTallyCard card) {
    return OlympicTallyCardViewHolder.class;
  }
}
