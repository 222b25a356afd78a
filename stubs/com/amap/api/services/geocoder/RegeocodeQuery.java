// Stand-in for AMap search's RegeocodeQuery: a point, the search radius in metres and the
// coordinate type. The GeocodeSearch stand-in searches nothing, so the query keeps nothing.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
