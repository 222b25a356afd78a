/*
 * Joins CityRepository to BaseListPresenter for city requests and results, passing the worker and
 * main-thread schedulers straight to the base class.
 */
package unnamed;

import com.wellatro.news.data.City;

import io.reactivex.Scheduler;

public class CityListUseCase extends BaseListPresenter<City, CityRequest, CityResult> {
    public CityListUseCase(CityRepository handler, Scheduler workScheduler, Scheduler mainThreadScheduler) {
        super(handler, workScheduler, mainThreadScheduler);
    }
}
