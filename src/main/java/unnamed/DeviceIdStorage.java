package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Fills the "guest_id" preferences with the device token when they hold no device id, so later
 * reads return the same id.
 */
public final class DeviceIdStorage {

    private DeviceIdStorage() {
    }

    public static void load() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("guest_id", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(prefs.getString("device_id", null))) {
            String deviceId = DeviceId.getDeviceToken();
            if (DeviceId.isValidDeviceId(deviceId)) {
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
    }
}
