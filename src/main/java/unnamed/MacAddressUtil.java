/*
 * Reads the device MAC address, returning the placeholder "10:10:10:10:10:10" unless
 * setEnabled(true) was called first. Below Android M it asks WifiManager for the connection info's
 * address; from M on it reads the hardware address of the wlan0 interface and formats it itself.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddressUtil {

    /**
     * Static switch shared by all callers; false by default, so no address is read until
     * setEnabled(true).
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        MacAddressUtil.enabled = enabled;
    }

    /**
     * 获取Mac信息,
     *
     * @param context Context
     * @return 获取mac地址
     */
    static String getMacAddress(Context context) {
        if (!enabled) {
            return "10:10:10:10:10:10";
        }

        String macAddress;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            macAddress = getWifiMacAddress(wifi);
            // Repeats the same WifiManager call once when the first returned null or empty; this
            // branch can still return null.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getWifiMacAddress(wifi);
            }
        } else {
            macAddress = getInterfaceMacAddress();
            if (TextUtils.isEmpty(macAddress)) {
                // From M on, an empty result is replaced by the placeholder, so this branch never
                // returns null or "".
                macAddress = "10:10:10:10:10:10";
            }
        }

        return macAddress;
    }

    /**
     * 获取WiFi Mac信息，如果失败返回null
     *
     * @param wifiManager WifiManager
     * @return WiFi mac地址
     */
    @Nullable
    private static String getWifiMacAddress(WifiManager wifiManager) {
        String mac = null;
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        }
        return mac;
    }

    /**
     * 获取wlan0网卡的Mac地址
     *
     * @return mac地址, 失败返回空字符串
     */
    private static String getInterfaceMacAddress() {
        String mac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0, in any letter case, is used; the loop stops at
                // the first match even if it has no hardware address.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }

                    StringBuilder hex = new StringBuilder();
                    for (byte b : macBytes) {
                        // Formats each byte as two upper-case hex digits plus a colon, with
                        // negative bytes printed unsigned; e.g. bytes 0x0A and 0xBC give "0A:BC:"
                        // before trimming.
                        hex.append(String.format("%02X:", b));
                    }

                    if (hex.length() > 0) {
                        // Removes the trailing colon, leaving "0A:BC".
                        hex.deleteCharAt(hex.length() - 1);
                    }

                    mac = hex.toString();
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Any exception leaves mac as "", since it is assigned only after formatting completes.
        return mac;
    }

}
