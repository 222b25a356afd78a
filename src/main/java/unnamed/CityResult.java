/*
 * Wraps a city list for the list presenters, passing false as the base class's second argument in
 * every case.
 */
package unnamed;

import com.wellatro.news.data.City;

import java.util.List;

public class CityResult extends CardListResult2<City> {

    public CityResult(List<City> data) {
        super(data, false);
    }
}
