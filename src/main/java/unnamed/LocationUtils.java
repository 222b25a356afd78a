/*
 * Keeps the app's last known location in static fields and fills them from two sources. The first
 * is a one-shot high-accuracy AMap fix started by locate. The second is an asynchronous reverse
 * geocode in reverseGeocode, which adds township, business areas, AOIs and POIs to the shared
 * geoInfo object. init must run first: locate and reverseGeocode use the stored context, and each
 * prefs helper does nothing while prefs is null. syncWeatherCity reads a coordinate pair from a
 * weather content provider and, when it changed, geocodes it. Results go to the one registered
 * LocationCallback, and getters expose the cached values and URL-encoded address text.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.common.exception.DebugException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class LocationUtils {
    public static String TAG = "LocationUtils";
    /**
     * Set from a successful fix or a cached-point geocode; stays empty until one of them succeeds.
     */
    private static String cityCode = "";
    /**
     * URL-encoded "province,city,district,address" text, written only by setEncodedGeoInfo;
     * getEncodedLocation falls back to it when encodedAddress is empty.
     */
    private static String encodedGeoInfo = "";
    /**
     * Written only by setEncodedAddress; when non-empty it takes priority over encodedGeoInfo in
     * getEncodedLocation.
     */
    private static String encodedAddress = "";
    /**
     * Both coordinates stay 0.0 until a fix or a cached-point geocode sets them; reverseGeocode
     * reports GPS_EMPTY when both are exactly 0.
     */
    private static double longitude;
    private static double latitude;
    /**
     * Rebuilt after each successful geocode from the coordinate fields, e.g. 39.9 and 116.4 give
     * "39.9,116.4".
     */
    private static String latLngText = "";
    private static String adCode = "";
    /**
     * Raw city from the fix or the geocode, before the municipality substitution that
     * reverseGeocode applies to geoInfo.
     */
    private static String city = "";
    /**
     * Filled by the first successful provider read and then returned without a new query while
     * non-empty.
     */
    private static String cachedCityName;
    private static String cachedCityId;
    /**
     * Written by parseLatLng and read right after it by syncWeatherCity.
     */
    private static LatLonPoint cachedLatLonPoint;
    private static CommonBusinessModule appEnvironment;
    /**
     * Replaced, not appended to, by each successful geocode; aois is replaced only when the result
     * has a non-null AOI list.
     */
    private static JSONArray businessAreas = new JSONArray();
    private static JSONArray aois = new JSONArray();
    private static Context context;
    /**
     * Set while a fix request is in flight so a second locate call returns at once.
     */
    private static boolean locating;
    private static SharedPreferences prefs;
    /**
     * Built by parseLocation or by a cached-point geocode, then extended with township, area, AOI
     * and POI data; null until one of them succeeds.
     */
    private static JSONObject geoInfo;
    private static LocationCallback callback;

    /**
     * Must run before locate, reverseGeocode or the prefs helpers, which read context and prefs.
     */
    public static void init() {
        appEnvironment = CommonBusinessModule.getInstance();
        context = appEnvironment.getAppContext();
        prefs = appEnvironment.getApplication().getSharedPreferences("location_setting", Context.MODE_PRIVATE);
    }

    /**
     * Requests one high-accuracy fix. It returns without calling listener when a fix is already
     * running or fine-location permission is missing. Otherwise listener gets the raw AMapLocation
     * after the fields and prefs are updated, including error results.
     */
    public static void locate(final AMapLocationListener listener) {
        if (locating) {
            return;
        }
        if (!PermissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }
        // Cleared in onLocationChanged, or when the client cannot be set up.
        locating = true;
        AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix lets the client be stopped and destroyed inside its own callback.
            option.setOnceLocation(true);
            client.setLocationListener(new AMapLocationListener() {
                // Builds the geoInfo JSON from a fix and, as a side effect, updates city,
                // cityCode, adCode and encodedGeoInfo. Returns null for a null fix or an empty
                // city, which sets geoInfo to null in the caller.
                @Nullable
                private JSONObject parseLocation(AMapLocation location) {
                    if (location == null) {
                        return null;
                    }
                    // city is overwritten before the emptiness check, so an empty city from the
                    // fix still replaces the previous value.
                    city = location.getCity();
                    if (TextUtils.isEmpty(city)) {
                        return null;
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("province", location.getProvince());
                        result.put("city", location.getCity());
                        result.put("cityCode", location.getCityCode());
                        result.put("district", location.getDistrict());
                        result.put("districtCode", location.getAdCode());
                        result.put("street", location.getStreet());
                        result.put("address", location.getAddress());
                        result.put("extras", location.getExtras());
                        setEncodedGeoInfo(location.getProvince() + "," + location.getCity() + "," + location.getDistrict() + "," + location.getAddress());
                        cityCode = location.getCityCode();
                        adCode = location.getAdCode();
                    } catch (Exception ignore) {
                    }
                    // If a put throws, the partly filled object is still returned, and the fields
                    // set after that put keep their old values.
                    return result;
                }

                // Handles success and failure in one path: the flag and the locate time are reset
                // for every result, but coordinates, geoInfo and prefs change only when
                // getErrorCode is 0.
                @Override
                public void onLocationChanged(AMapLocation location) {
                    locating = false;
                    saveLocateTime();
                    if (location != null && location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        geoInfo = parseLocation(location);
                        String savedAddress = getSavedAddress();
                        String address = location.getAddress();
                        // Any one test is enough: the address differs from the stored one, the
                        // address is non-empty, or isReportDue. For example, any non-empty address
                        // saves regardless of what was stored.
                        if (!TextUtils.equals(savedAddress, address) || !TextUtils.isEmpty(address) || isReportDue()) {
                            // Stored as floats, so the saved coordinates keep only about seven
                            // significant digits.
                            saveLocation((float) latitude, (float) longitude, address);
                            // With cacheResult false the geocode only extends the geoInfo just
                            // built by parseLocation and reports through the callback.
                            if (GlobalDataCache.getInstance().isAccountVerified()) {
                                try {
                                    reverseGeocode(new LatLonPoint(latitude, longitude), false);
                                } catch (Throwable throwable) {
                                    DebugException.throwIt(throwable.getMessage());
                                }
                            }
                        }
                    }
                    // Stop and destroy run for every result, error or not, before the listener is
                    // called.
                    client.stopLocation();
                    client.onDestroy();
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }
            });
            client.setLocationOption(option);
            client.startLocation();
        } catch (Throwable throwable) {
            locating = false;
            DebugException.throwIt(throwable.getMessage());
        }
    }

    /**
     * Issues an asynchronous reverse geocode within 200 m of point, in the SDK's autonavi
     * coordinate type. With cacheResult true it builds geoInfo from the result, but only when none
     * exists yet. With false it adds to the existing geoInfo. A failed search still notifies the
     * callback with the current values.
     */
    private static void reverseGeocode(final LatLonPoint point, final boolean cacheResult) {
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only rCode 1000 with a non-null formatted address counts as success; anything
                // else goes to the else branch.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                    RegeocodeAddress addr = result.getRegeocodeAddress();
                    try {
                        if (cacheResult) {
                            if (geoInfo != null) {
                                // An existing geoInfo, for example from a fix, is kept as is;
                                // returning here also skips notifyCallback.
                                return;
                            }
                            latitude = point.getLatitude();
                            longitude = point.getLongitude();
                            geoInfo = new JSONObject();
                            String province = addr.getProvince();
                            String city = addr.getCity();
                            // The field keeps the raw city, while geoInfo receives the substituted
                            // one.
                            LocationUtils.city = city;
                            // Municipalities use the province name as the city
                            if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
                                city = province;
                            }
                            geoInfo.put("province", province);
                            geoInfo.put("city", city);
                            geoInfo.put("cityCode", addr.getCityCode());
                            geoInfo.put("district", addr.getDistrict());
                            geoInfo.put("districtCode", addr.getAdCode());
                            geoInfo.put("street", addr.getStreetNumber().getStreet());
                            geoInfo.put("address", addr.getFormatAddress());
                            setEncodedGeoInfo(province + "," + city + "," + addr.getDistrict() + "," + addr.getFormatAddress());
                            cityCode = addr.getCityCode();
                            adCode = addr.getAdCode();
                        }
                        // Uses the fields, which with cacheResult false still hold the coordinates
                        // of the fix from locate.
                        latLngText = latitude + "," + longitude;

                        // When geoInfo is null here, this put throws, the catch below swallows it,
                        // and the callback later receives null.
                        geoInfo.put("township", addr.getTownship());

                        List<BusinessArea> areaList = addr.getBusinessAreas();
                        JSONArray arr = new JSONArray();
                        if (areaList != null) {
                            for (BusinessArea area : areaList) {
                                JSONObject saj = new JSONObject();
                                saj.put("location", area.getCenterPoint().toString());
                                saj.put("name", area.getName());
                                arr.put(saj);
                            }
                        }
                        // businessAreas is replaced even when the SDK list is null, leaving an
                        // empty array.
                        geoInfo.put("businessarea", arr);
                        LocationUtils.businessAreas = arr;

                        List<AoiItem> aoiList = addr.getAois();
                        boolean aoiEmpty = true;
                        arr = new JSONArray();
                        if (aoiList != null) {
                            for (AoiItem aoi : aoiList) {
                                JSONObject saj = new JSONObject();
                                saj.put("id", aoi.getAoiId());
                                saj.put("name", aoi.getAoiName());
                                saj.put("location", aoi.getAoiCenterPoint().toString());
                                saj.put("area", aoi.getAoiArea());
                                arr.put(saj);
                            }
                            // aoiEmpty stays true when the SDK returns a null list.
                            aoiEmpty = aoiList.isEmpty();
                            geoInfo.put("AOI", arr);
                            LocationUtils.aois = arr;
                        }

                        List<PoiItem> poiList = addr.getPois();
                        arr = new JSONArray();
                        if (poiList != null) {
                            for (PoiItem poi : poiList) {
                                JSONObject saj = new JSONObject();
                                saj.put("id", poi.getPoiId());
                                // Stored as the LatLonPoint object itself, unlike the toString
                                // text used for area and AOI locations.
                                saj.put("location", poi.getLatLonPoint());
                                saj.put("distance", poi.getDistance());
                                saj.put("type", poi.getTypeDes());
                                saj.put("title", poi.getTitle());
                                arr.put(saj);
                            }
                            boolean poiEmpty = poiList.isEmpty();
                            // True only when both coordinates are exactly 0.0, meaning no fix or
                            // cached point has set them.
                            boolean isGpsEmpty = latitude == 0 && longitude == 0;
                            Map<String, String> map = new HashMap();
                            map.put("empty", poiEmpty ? "true" : "false");
                            // For example, two POIs, no AOIs and a known position give empty=false
                            // and detail "GPS_EMPTY:false,AOI_EMPTY:true,POI_EMPTY:false".
                            map.put("detail", "GPS_EMPTY:" + isGpsEmpty + ",AOI_EMPTY:" + aoiEmpty + ",POI_EMPTY:" + poiEmpty);
                            // The event is sent only when the POI list is non-null.
                            Analytics.track(AppContext2.getContext(), "POI", map);
                            geoInfo.put("POI", arr);
                        }
                    } catch (Exception ignore) {
                    }
                    // A throw in any put or SDK getter above ends the fill early, but the callback
                    // still runs with whatever geoInfo holds by then.
                    notifyCallback(latitude, longitude, geoInfo == null ? null : (!(geoInfo instanceof JSONObject) ? geoInfo.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) geoInfo)));
                } else {
                    String geoInfoString = null;
                    if (geoInfo != null) {
                        geoInfoString = !(geoInfo instanceof JSONObject) ? geoInfo.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) geoInfo);
                    }
                    notifyCallback(latitude, longitude, geoInfoString);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {
            }
        });
        search.getFromLocationAsyn(query);
    }

    /**
     * Calls onLocationUpdated and then onLocationDone on the single registered callback; nothing
     * happens if none is set.
     */
    private static void notifyCallback(double latitude, double longitude, String geoInfo) {
        if (callback != null) {
            callback.onLocationUpdated(latitude, longitude, geoInfo);
            callback.onLocationDone();
        }

    }

    /**
     * Does nothing until init has set prefs.
     */
    public static void saveGeoInfo(String geoInfo) {
        if (prefs != null) {
            prefs.edit().putString("last_geo_info", geoInfo).apply();
        }
    }

    /**
     * Writes all three values in one edit; a no-op before init.
     */
    private static void saveLocation(float lat, float lon, String address) {
        if (prefs != null) {
            prefs.edit().putFloat("last_latitude", lat).putFloat("last_longitude", lon).putString("last_address", address).apply();
        }
    }

    public static void saveReportTime() {
        if (prefs != null) {
            long lastReportTime = System.currentTimeMillis();
            prefs.edit().putLong("last_report_time", lastReportTime).apply();
        }
    }

    private static void saveLocateTime() {
        if (prefs != null) {
            long lastReportTime = System.currentTimeMillis();
            prefs.edit().putLong("last_locate_time", lastReportTime).apply();
        }
    }

    /**
     * True when more than 24 hours (86,400,000 ms) have passed since last_report_time. With no
     * stored time the default 0 makes it true; without prefs it is false.
     */
    private static boolean isReportDue() {
        if (prefs != null) {
            long lastReportTime = prefs.getLong("last_report_time", 0);
            long delta = System.currentTimeMillis() - lastReportTime;
            return delta > 24 * 3600 * 1000;
        }
        return false;
    }

    /**
     * Returns "" when init has not run, but null when no address was ever saved.
     */
    private static String getSavedAddress() {
        if (prefs == null) {
            return "";
        } else {
            return prefs.getString("last_address", null);
        }
    }

    /**
     * Returns the cached id if set. Otherwise, only on the brand checked here and with a context,
     * it reads city_id from the first row of the weather provider and caches it. It returns null
     * on other devices, for a null cursor or for an empty table. Errors are reported and leave the
     * cache unset.
     */
    private static String readWeatherCityId(Context context) {
        String weatherId = null;
        if (!TextUtils.isEmpty(cachedCityId)) {
            weatherId = cachedCityId;
        } else if ("xiaomi".equalsIgnoreCase(Build.BRAND) && context != null) {
            Uri uri = Uri.parse("content://weather/weather");
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{"city_id", "city_name", "description"};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, projection, null, null, null);
                if (cursor == null) {
                    return null;
                }
                // Only the first row is read; further rows are ignored.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    cachedCityId = cursor.getString(cursor.getColumnIndex("city_id"));
                }
            } catch (Exception e) {
                CrashReporter.trackError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            weatherId = cachedCityId;
        }
        return weatherId;
    }

    /**
     * Same lookup as readWeatherCityId but for city_name, and errors are swallowed without
     * reporting.
     */
    public static String readWeatherCityName(Context context) {
        String weatherName = null;
        if (!TextUtils.isEmpty(cachedCityName)) {
            weatherName = cachedCityName;
        } else if ("xiaomi".equalsIgnoreCase(Build.BRAND) && context != null) {
            Uri uri = Uri.parse("content://weather/weather");
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{"city_name", "description"};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, projection, null, null, null);
                if (cursor == null) {
                    return null;
                }
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    cachedCityName = cursor.getString(cursor.getColumnIndex("city_name"));
                }
            } catch (Exception ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            weatherName = cachedCityName;
        }
        return weatherName;
    }

    /**
     * Reads the provider's city_id as a "lat_lng" pair. When it differs from the value stored in
     * GlobalPrefs and parses, it geocodes the point with caching, stores the new value and calls
     * onLocationDone.
     */
    public static void syncWeatherCity(Context context) {
        if ("xiaomi".equalsIgnoreCase(Build.BRAND) && context != null) {
            String newWeatherHash = readWeatherCityId(context);
            if (TextUtils.isEmpty(newWeatherHash)) {
                return;
            }
            String savedWeatherHash = GlobalPrefs.getInstance().getWeatherAddress();
            // An empty stored value also counts as a change.
            boolean isLocationChanged = TextUtils.isEmpty(savedWeatherHash) || !TextUtils.equals(newWeatherHash, savedWeatherHash);
            if (isLocationChanged && parseLatLng(newWeatherHash)) {
                LatLonPoint point = cachedLatLonPoint;

                try {
                    // The geocode is asynchronous, so onLocationDone below fires before its
                    // result, and notifyCallback may call it again later.
                    reverseGeocode(point, true);
                } catch (Throwable throwable) {
                    DebugException.throwIt(throwable.getMessage());
                }

                // Saved as soon as the request is issued, even if the geocode later fails, so the
                // same value does not trigger again.
                GlobalPrefs.getInstance().setWeatherAddress(newWeatherHash);
                if (callback != null) {
                    callback.onLocationDone();
                }
            }
        }
    }

    // Parses "lat_lng" into the cached point; returns false when it is not in that form
    private static boolean parseLatLng(String source) {
        // For example "39.9_116.4" gives the point (39.9, 116.4), and extra parts after the second
        // are ignored. "39.9" or "39.9_" yields one part and returns false.
        String[] splits = source.split("_");
        if (splits.length > 1) {
            try {
                Double lat = Double.valueOf(splits[0]);
                Double lng = Double.valueOf(splits[1]);
                cachedLatLonPoint = new LatLonPoint(lat, lng);
                return true;
            } catch (Exception ignore) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static double getLongitude() {
        return longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static String getCityCode() {
        return cityCode;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static String getLatLngText() {
        return latLngText;
    }

    public static JSONArray getBusinessAreas() {
        return businessAreas;
    }

    public static JSONArray getAois() {
        return aois;
    }

    /**
     * Skips null and values equal to the stored text. Otherwise it stores the UTF-8 URL form, e.g.
     * "A,B" becomes "A%2CB", and asks the app environment to clear its common info.
     */
    private static void setEncodedGeoInfo(String value) {
        if (value == null || value.equals(encodedGeoInfo)) {
            return;
        }
        try {
            encodedGeoInfo = URLEncoder.encode(value, "utf-8");
            if (appEnvironment != null) {
                appEnvironment.clearCommonInfo();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null or equality check, so each call re-encodes and clears the common info.
     */
    public static void setEncodedAddress(String value) {
        try {
            encodedAddress = URLEncoder.encode(value, "utf-8");
            if (appEnvironment != null) {
                appEnvironment.clearCommonInfo();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static String getEncodedAddress() {
        return encodedAddress;
    }

    public static String getCity() {
        return city;
    }

    /**
     * Prefers the address set through setEncodedAddress over the geo text.
     */
    public static String getEncodedLocation() {
        return !TextUtils.isEmpty(encodedAddress) ? encodedAddress : encodedGeoInfo;
    }

    /**
     * A null argument is ignored, so the callback cannot be cleared through this method.
     */
    public static void setCallback(LocationCallback callback) {
        if (callback != null) {
            LocationUtils.callback = callback;
        }
    }

    /**
     * Returns the shared object itself, so changes by the caller show up in later callbacks.
     */
    public static JSONObject getGeoInfo() {
        return geoInfo;
    }

    /**
     * Returns "" rather than null before any geoInfo exists.
     */
    public static String getGeoInfoString() {
        String geoInfoString;
        if (geoInfo == null) {
            geoInfoString = "";
        } else {
            geoInfoString = !(geoInfo instanceof JSONObject) ? geoInfo.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) geoInfo);
        }
        return geoInfoString;
    }

    /**
     * Decodes the encoded location, keeps the text before the first comma and re-encodes it. For
     * geo text "P,C,D,A" the result is the encoded "P", the province field. An empty location or a
     * failed decode gives "".
     */
    public static String getEncodedCity() {
        String mEncodedCity = null;
        try {
            mEncodedCity = URLDecoder.decode(getEncodedLocation(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String city = "";
        if (!TextUtils.isEmpty(mEncodedCity)) {
            String[] result = mEncodedCity.split(",");
            if (result.length > 0 && !TextUtils.isEmpty(result[0])) {
                city = result[0];
            }
        }
        try {
            mEncodedCity = URLEncoder.encode(city, "utf-8");
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            mEncodedCity = "";
        }
        return mEncodedCity;
    }

    /**
     * notifyCallback calls both methods in order; syncWeatherCity calls onLocationDone on its own.
     */
    public interface LocationCallback {
        void onLocationUpdated(double latitude, double longitude, String geoInfo);

        void onLocationDone();
    }
}
