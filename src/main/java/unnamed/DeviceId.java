/*
 * Produces a device token: the stored device_id from the guest_id preferences when it passes
 * isValidDeviceId, otherwise "MMPP" plus an id built from the MAC address and device id, which is
 * not stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.util.regex.Pattern;

/**
 * 用户设备Id工具类
 */
public class DeviceId {

    /**
     * 获取设备Id
     */
    static String getDeviceToken() {
        String deviceId = getStoredDeviceId();
        if (!isValidDeviceId(deviceId)) {
            return "MMPP" + buildFallbackId();
        }
        return deviceId;
    }

    private static String getStoredDeviceId() {
        final String guestPrefCategory = "guest_id";
        SharedPreferences pref = AppContext2.getContext().getSharedPreferences(guestPrefCategory, Context.MODE_PRIVATE);
        return pref != null ? pref.getString("device_id", null) : null;
    }

    private static String buildFallbackId() {
        String macStr = DeviceInfo.getMacAddress();
        boolean isUnknown = "101010101010".equals(macStr);
        // Strips every non-alphanumeric character and upper-cases, e.g. "0a:1b:2c:3d:4e:5f"
        // becomes "0A1B2C3D4E5F".
        String tempDeviceId = Pattern.compile("[^0-9a-zA-Z]").matcher(macStr).replaceAll("").toUpperCase();
        String deviceId = DeviceInfo.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "00000000";
            if (isUnknown) {
                HipuAccount account = GlobalDataCache.getInstance().getAccount();
                if (GlobalDataCache.getInstance().isAccountVerified()) {
                    // Zero-pads the user id to at least eight digits, e.g. 1234 becomes
                    // "00001234".
                    deviceId = String.format("%08d", account.userId);
                }
            }
        }
        return tempDeviceId + deviceId;
    }

    static boolean isValidDeviceId(String deviceId) {
        // Rejects empty ids and ids ending in either suffix; a MAC of "101010101010" combined with
        // the "00000000" fallback produces exactly the first suffix.
        return !TextUtils.isEmpty(deviceId) && !deviceId.endsWith("10101010101000000000") && !deviceId.endsWith("000000000000000");
    }
}
