package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reports the current wifi connection (SSID and BSSID) as an analytics event. Nothing is sent
 * without a wifi service or connection info.
 */
public class WifiInfoSender {

    public static void send() {
        Context context = AppContext.getInstance();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return;
        }
        Analytics.onEvent(context, "wifi_info", info.getSSID(), info.getBSSID());
    }
}
