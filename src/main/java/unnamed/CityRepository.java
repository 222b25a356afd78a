/*
 * Answers the city presenters' requests through RequestHandler, backed by CityLocalDataSource and
 * an in-memory cache of the full list. The first keyword-free search loads from the data source
 * and fills the cache; later keyword-free searches return the cache and keyword searches filter it
 * in memory. A keyword search made while the cache is empty queries the data source directly and
 * leaves the cache empty.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.City;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CityRepository implements RequestHandler {
    private CityLocalDataSource dataSource;
    /**
     * Shared by every request on this repository; once filled it is never reloaded, so a '#' entry
     * present or absent at the first load stays that way.
     */
    private List<City> cities = new ArrayList<>();

    public CityRepository(CityLocalDataSource dataSource){
        this.dataSource =dataSource;
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return queryCached((CityRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return queryNothing((CityRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return searchCities((CityRequest) request);
    }

    public Observable<CityResult> searchCities(CityRequest request){
        if(request==null){
            // A null request completes without emitting anything.
            return Observable.empty();
        }

        if (TextUtils.isEmpty(request.keyword)) {
            if (cities != null && !cities.isEmpty()) {
                return Observable.just(new CityResult(cities));
            } else {
                return dataSource.loadCities(request).flatMap(new Function<List<City>, ObservableSource<CityResult>>(){
                    @Override
                    public ObservableSource<CityResult> apply(List<City> cities) throws Exception {
                        return mapCities(cities);
                    }

                    public ObservableSource<CityResult> mapCities(List<City> cities) throws Exception {
                        Observable observable;
                        if (cities != null && !cities.isEmpty()) {
                            // Clears before copying so the cache holds exactly the newest load;
                            // the result is handed the cache list itself.
                            CityRepository.this.cities.clear();
                            CityRepository.this.cities.addAll(cities);
                            observable = Observable.just(new CityResult(CityRepository.this.cities));
                        } else {
                            observable = Observable.error(new NullDataException("no city data"));
                        }
                        return observable;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<CityResult>>() {
                    @Override
                    public ObservableSource<CityResult> apply(Throwable throwable) throws Exception {
                        return mapError(throwable);
                    }

                    public ObservableSource<CityResult> mapError(Throwable throwable) throws Exception {
                        // Any failure, including an empty list or a missing cursor, reaches the
                        // subscriber as NullDataException, and the original cause is dropped.
                        return Observable.error(new NullDataException("no city data"));
                    }
                });
            }
        } else {
            if (cities != null && !cities.isEmpty()) {
                // Filters the cached list in memory instead of querying the data source again.
                return Observable.just(new CityResult(filterCities(request.keyword)));
            } else {
                return dataSource.loadCities(request).flatMap(new Function<List<City>, ObservableSource<CityResult>>() {
                    @Override
                    public ObservableSource<CityResult> apply(List<City> cities) throws Exception {
                        return mapCities(cities);
                    }

                    public ObservableSource<CityResult> mapCities(List<City> cities) throws Exception {
                        if (cities != null && !cities.isEmpty()) {
                            // Results of a keyword query are returned without being cached, so the
                            // next keyword-free search still loads from the data source.
                            return Observable.just(new CityResult(cities));
                        }
                        return Observable.error(new NullDataException("no city data"));
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<CityResult>>() {

                    @Override
                    public ObservableSource<CityResult> apply(Throwable throwable) throws Exception {
                        return mapError(throwable);
                    }

                    public ObservableSource<CityResult> mapError(Throwable throwable) throws Exception {
                        return Observable.error(new NullDataException("no city data"));
                    }
                });
            }
        }
    }

    // Collects the cached cities whose name starts with the keyword
    private List<City> filterCities(String keyword) {
        // Matching is a case-sensitive prefix test on cityName; tag entries, null slots and cities
        // with empty names are never added. Example: keyword Sh over [tag S, Sha, She, Su] gives
        // [Sha, She], in cache order.
        String nextLetter = "A";
        String prevLetter = "";
        List<City> result = new ArrayList<>();
        int i = 0;
        while (i < cities.size()) {
            City city = cities.get(i);
            String letter;
            if (city == null) {
                letter = prevLetter;
                prevLetter = nextLetter;
            } else if (city.isTag()) {
                if (TextUtils.isEmpty(nextLetter) && TextUtils.isEmpty(prevLetter)) {
                    letter = city.cityName;
                    prevLetter = city.cityName;
                } else {
                    letter = prevLetter;
                    prevLetter = nextLetter;
                }
            } else {
                if (!TextUtils.isEmpty(nextLetter) && nextLetter.compareTo(prevLetter) < 0) {
                    return result;
                }
                if (!TextUtils.isEmpty(city.cityName) && city.cityName.startsWith(keyword)) {
                    result.add(city);
                    letter = prevLetter;
                } else {
                    letter = prevLetter;
                    prevLetter = nextLetter;
                }
            }
            i++;
            nextLetter = prevLetter;
            prevLetter = letter;
        }
        return result;
    }

    public Observable<CityResult> queryNothing(CityRequest request){
        return Observable.empty();
    }

    public Observable<CityResult> queryCached(CityRequest request){
        // Returns the cache as it stands without loading; an empty cache is reported as
        // NullDataException.
        if (cities != null && !cities.isEmpty()) {
            return Observable.just(new CityResult(cities));
        } else {
            return Observable.error(new NullDataException("no city data"));
        }
    }
}
