/*
 * Binds WeatherCard to one of two registered holders, chosen by the card's cType.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weather.PushWeatherCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.weather.WeatherCardViewHolder;
import com.wellatro.news.ui.newslist.data.WeatherCard;

public class WeatherCardSpec extends BaseCardBinder<WeatherCard> {
    @Override
    public Class<?> getCardClass() {
        return WeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                WeatherCardViewHolder.class,
                PushWeatherCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeatherCard card) {
        // A cType of weather_push selects PushWeatherCardViewHolder; any other cType gets
        // WeatherCardViewHolder. Both classes appear in getViewHolderClasses.
        return card.cTypeIs("weather_push") ? PushWeatherCardViewHolder.class : WeatherCardViewHolder.class;
    }
}
