// Stand-in for AMap's location listener, the callback AMapLocationClient reports to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
