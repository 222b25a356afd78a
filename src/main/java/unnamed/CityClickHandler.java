/*
 * Handles a tapped city by passing it to the presenter first and then adding it to the shared
 * history store.
 */
package unnamed;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

public class CityClickHandler {
    private CityPresenter presenter;

    public CityClickHandler(CityPresenter presenter) {
        this.presenter = presenter;
    }

    public void onItemClick(City city) {
        presenter.selectCity(city);
        CityHistoryConfig.getInstance().addHistory(city);
    }
}
