/*
 * Binds TomorrowWeatherCard to a single holder, TomorrowWeatherCardViewHolder, which is both the
 * only registered class and the answer for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.TomorrowWeatherCardViewHolder;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;

public class TomorrowWeatherCardSpec extends BaseCardBinder<TomorrowWeatherCard> {
    @Override
    public Class<?> getCardClass() {
        return TomorrowWeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{TomorrowWeatherCardViewHolder.class};
    }

    /**
     * No branch depends on the card's content.
     */
    @Override
    public Class<?> getViewHolderClass(TomorrowWeatherCard card) {
        return TomorrowWeatherCardViewHolder.class;
    }
}
