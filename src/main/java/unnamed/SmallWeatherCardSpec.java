/*
 * Binds SmallWeatherCard to SmallWeatherViewHolder, the one holder it registers and the one it
 * returns for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.SmallWeatherViewHolder;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;

public class SmallWeatherCardSpec extends BaseCardBinder<SmallWeatherCard> {
    @Override
    public Class<?> getCardClass() {
        return SmallWeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SmallWeatherViewHolder.class};
    }

    /**
     * The card passed in is not inspected.
     */
    @Override
    public Class<?> getViewHolderClass(SmallWeatherCard card) {
        return SmallWeatherViewHolder.class;
    }
}
