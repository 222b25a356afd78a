// Stand-in for AMap search's BusinessArea, a business district around a reverse-geocoded point.
// The GeocodeSearch stand-in finds none.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class BusinessArea {
    private LatLonPoint centerPoint;
    private String name;

    public LatLonPoint getCenterPoint() {
        return centerPoint;
    }

    public String getName() {
        return name;
    }
}
