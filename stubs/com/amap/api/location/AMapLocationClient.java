// Stand-in for AMap's AMapLocationClient. This build has no AMap location service, so a started
// request gets no fix: the listener is told, on the main thread, with a location whose error
// code is non-zero and whose coordinates are 0.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Non-zero: no fix was made. */
    private static final int ERROR_NO_LOCATION = -1;

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A request stopped or destroyed before this runs reports nothing.
                if (started && listener != null) {
                    AMapLocation location = new AMapLocation("lbs");
                    location.setErrorCode(ERROR_NO_LOCATION);
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
