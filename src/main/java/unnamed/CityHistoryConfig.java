/*
 * Keeps one shared record of the chosen city: the located city in a plain field, and up to three
 * recent picks in the city_history_list preference. The history is one string of City.toString()
 * entries, each followed by ';', which addHistory rewrites whole and getHistory splits and parses
 * back with City.parseData.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.City;

import java.util.ArrayList;
import java.util.List;

public class CityHistoryConfig extends NamedPrefs {
    private static volatile CityHistoryConfig instance;
    /**
     * Lives only in memory; addHistory and getHistory never touch it, and CityLocalDataSource sets
     * it after a location lookup.
     */
    private City currentCity;

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City currentCity) {
        this.currentCity = currentCity;
    }

    private CityHistoryConfig(String filename) {
        super(filename);
    }

    /**
     * The volatile field plus the second check inside the lock make concurrent first calls share
     * one instance.
     */
    public static CityHistoryConfig getInstance() {
        if (instance == null) {
            synchronized (CityHistoryConfig.class) {
                if (instance == null) {
                    instance = new CityHistoryConfig("city_history_config");
                }
            }
        }
        return instance;
    }

    public void addHistory(City city) {
        if (city != null) {
            String cityHistory = city.toString();
            String dataList = getString("city_history_list", "");
            if (TextUtils.isEmpty(dataList)) {
                putString("city_history_list", cityHistory + ";");
            } else {
                String[] array = dataList.split(";");
                List<String> arrayList = new ArrayList<>();
                for (int i = 0; i < array.length; i++) {
                    if (!TextUtils.isEmpty(array[i])) {
                        City cityData = City.parseData(array[i]);
                        // Drops stored entries with the same cityCid, so re-adding a city moves it
                        // to the newest slot; stored entries that fail to parse are dropped as
                        // well.
                        if (cityData != null && !TextUtils.equals(city.cityCid, cityData.cityCid)) {
                            arrayList.add(array[i]);
                        }
                    }
                }
                // Caps the history at three, newest last: stored A;B;C; plus a new D removes A and
                // writes B;C;D;.
                if (arrayList.size() == 3) {
                    arrayList.remove(0);
                }
                arrayList.add(cityHistory);

                dataList = "";
                for (int i = 0; i < arrayList.size(); i++) {
                    dataList += arrayList.get(i) + ";";
                }
                putString("city_history_list", dataList);
            }
        }
    }

    public List<City> getHistory() {
        List<City> cityList = new ArrayList<>();
        String dataList = getString("city_history_list", "");
        String[] array = dataList.split(";");
        if (array.length != 0) {
            for (int i = 0; i < array.length; i++) {
                City city = City.parseData(array[i]);
                if (city != null) {
                    cityList.add(city);
                }
            }
        }

        return cityList;
    }
}
