package com.wellatro.news.data;

import android.text.TextUtils;

/**
 * A city of the city picker: its name, its local channel id (cid) and its coordinates. Rows of the
 * bundled city list whose name is a single letter are the index tags between the cities.
 */
public class City {
    public String cityName;
    public String cityCid;
    public String longitude;
    public String latitude;

    /** An index row ("A", "B", ..., "#") rather than a city. */
    public boolean isTag() {
        return cityName != null && cityName.length() == 1;
    }

    /** The form the city history stores: name, cid, longitude and latitude, comma separated. */
    @Override
    public String toString() {
        return nonNull(cityName) + "," + nonNull(cityCid) + "," + nonNull(longitude) + "," + nonNull(latitude);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** The city toString wrote, or null for text that is not one. */
    public static City parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String[] parts = data.split(",", -1);
        if (parts.length < 4 || TextUtils.isEmpty(parts[0])) {
            return null;
        }
        City city = new City();
        city.cityName = parts[0];
        city.cityCid = parts[1];
        city.longitude = parts[2];
        city.latitude = parts[3];
        return city;
    }
}
