/*
 * Fills a list with one fixed "no location" entry and then the places near the device. The AMap
 * location client reports a fix, and the first successful fix stops it and starts one
 * reverse-geocode search. Each place the search returns is appended by addPlace, which keeps
 * places and the adapter rows at the same index. A tap returns places.get(position) and finishes
 * the screen.
 */
package com.wellatro.news.ugcvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place a post is tagged with: "不显示位置" or one of the places around the device's
 * location. The result (extra "locationInfo") is a LocationInfo; an empty id means no place.
 */
public class ChooseLocationActivity extends HipuBaseAppCompatActivity {
    /**
     * Index i here is row i of adapter; addPlace is the only code that adds to either one.
     */
    private final List<LocationInfo> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("所在位置");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        // Added before any fix at position 0 with an empty id, so it can be picked even if
        // location or the search fails.
        addPlace("", "不显示位置");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("locationInfo", places.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The application context, so the client holds no reference to this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 means the fix succeeded; a failed fix is ignored and the
                // client keeps trying.
                if (location != null && location.getErrorCode() == 0) {
                    // Stopped at the first good fix, so only one search runs.
                    locationClient.stopLocation();
                    searchPlaces(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                }
            }
        });
        locationClient.startLocation();
    }

    private void searchPlaces(LatLonPoint point) {
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A missing result or POI list leaves the list with just the first entry; rCode is
                // not checked.
                if (result == null || result.getRegeocodeAddress() == null
                        || result.getRegeocodeAddress().getPois() == null) {
                    return;
                }
                for (PoiItem poi : result.getRegeocodeAddress().getPois()) {
                    addPlace(poi.getPoiId(), poi.getTitle());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Searches within 1000 metres of the point, given in AMap's own coordinate type; each
        // place the search returns is appended without dropping duplicates.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 1000, "autonavi"));
    }

    private void addPlace(String id, String name) {
        // LocationInfo is built from a parcel only: id, then name.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        // Rewinds the parcel so the constructor reads the id from the start; without it, both
        // reads would begin past the written data.
        parcel.setDataPosition(0);
        places.add(new LocationInfo(parcel));
        // The strings are already read into the LocationInfo, so the parcel can go back to the
        // pool.
        parcel.recycle();
        adapter.add(name);
    }

    @Override
    protected void onDestroy() {
        // Stops updates before the client is destroyed; the client is not used after this.
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroy();
    }
}
