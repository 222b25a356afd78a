// Stand-in for AMap search's AoiItem, an area of interest around a reverse-geocoded point. The
// GeocodeSearch stand-in finds none.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private String aoiId;
    private String aoiName;
    private LatLonPoint aoiCenterPoint;
    private float aoiArea;

    public String getAoiId() {
        return aoiId;
    }

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }

    /** Area in square metres. */
    public float getAoiArea() {
        return aoiArea;
    }
}
