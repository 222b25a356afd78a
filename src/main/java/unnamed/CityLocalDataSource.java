/*
 * Reads the full or keyword-matched city list from CityDatabase and asks a remote service which
 * city a position lies in. loadCities builds the list on each subscription and puts a '#' entry
 * first whenever CityHistoryConfig holds a current city or any history; locateCity fills that
 * current city when its lookup succeeds, so a load after a successful lookup gains the '#' entry.
 */
package unnamed;

import android.database.Cursor;

import com.wellatro.news.data.City;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CityLocalDataSource {

    public CityLocalDataSource(){
    }

    public Observable<List<City>> loadCities(final CityRequest request) {
        return Observable.create(new ObservableOnSubscribe<List<City>>() {
            @Override
            public void subscribe(ObservableEmitter<List<City>> observableEmitter) throws Exception {
                // Each subscription runs a new query, emitting one list and completing, or a
                // NullDataException when the query returns no cursor; a disposed subscriber gets
                // nothing.
                if (observableEmitter!=null&&!observableEmitter.isDisposed()) {
                    Cursor cursor = CityDatabase.queryCities(request.keyword);
                    if (cursor == null) {
                        observableEmitter.onError(new NullDataException("cursor is empty"));
                    } else {
                        List<City> cities = new ArrayList<>();
                        // Rows are read first to last, skipping any that toCity turns into null.
                        if (!cursor.isClosed() && cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                City city = CityDatabase.toCity(cursor);
                                if (city != null) {
                                    cities.add(city);
                                }
                                cursor.moveToNext();
                            }
                        }
                        // The cursor is closed before emitting, since the built list no longer
                        // needs it.
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                        // The check runs at subscribe time; when it passes, a placeholder with
                        // name and cid both '#' goes in front, so [A, B] becomes [#, A, B].
                        if (CityHistoryConfig.getInstance().getCurrentCity() != null || CityHistoryConfig.getInstance().getHistory().size() != 0) {
                            City city = new City();
                            city.cityName = "#";
                            city.cityCid = "#";
                            cities.add(0, city);
                        }
                        observableEmitter.onNext(cities);
                        observableEmitter.onComplete();
                    }

                }

            }
        });
    }

    /**
     * Returns at once; the located city is only seen later through
     * CityHistoryConfig.getCurrentCity.
     */
    public void locateCity(final double longitude, final double latitude) {
        Map<String, String> params = new HashMap<>();
        // If either coordinate is exactly 0, no position is sent and the request goes out with
        // empty params.
        if (latitude != 0 && longitude != 0) {
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
        }
        ServiceCache.create(CityApi.LocateCityRequest.class).requestLocation(params)
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        onResponse(jsonObject);
                    }

                    void onResponse(JSONObject response){
                        if (response == null) {
                            return;
                        }

                        String status = response.optString("status");
                        int code = response.optInt("code");
                        // Only status success, in any letter case, with code 0 counts; any other
                        // answer, or a missing result object, leaves the current city as it was.
                        if ("success".equalsIgnoreCase(status) && code == 0) {
                            JSONObject jsonObject = response.optJSONObject("result");
                            if (jsonObject != null) {
                                City city = new City();
                                city.cityName = jsonObject.optString("channel_name");
                                city.cityCid = jsonObject.optString("channel_id");
                                // The stored coordinates are the ones passed in, even when they
                                // were 0 and not sent.
                                city.longitude = String.valueOf(longitude);
                                city.latitude = String.valueOf(latitude);
                                CityHistoryConfig.getInstance().setCurrentCity(city);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    void onError(Throwable throwable){
                        // Failures are logged only when debug logging is on, and are otherwise
                        // dropped.
                        if (LogUtils.isDebugEnabled()) {
                            LogUtils.logWarning("CityLocalDataSource", "Throwable = " + throwable.getMessage());
                        }
                    }
                });
    }

}
