// Stand-in for AMap search's PoiItem, a point of interest near a reverse-geocoded point. The
// GeocodeSearch stand-in finds none.
package com.amap.api.services.core;

public class PoiItem {
    private String poiId;
    private LatLonPoint latLonPoint;
    private int distance;
    private String typeDes;
    private String title;

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Distance from the searched point, in metres. */
    public int getDistance() {
        return distance;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTitle() {
        return title;
    }
}
