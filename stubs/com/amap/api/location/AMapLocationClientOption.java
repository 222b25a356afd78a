// Stand-in for AMap's AMapLocationClientOption, the settings of a location request. The
// AMapLocationClient stand-in makes no request, so the settings are not kept.
package com.amap.api.location;

public class AMapLocationClientOption {

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    /** True asks for a single fix. */
    public void setOnceLocation(boolean onceLocation) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
