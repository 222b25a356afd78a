package unnamed;

import android.content.Context;

/**
 * The Umeng push channel. No Umeng push SDK ships with the app, so the channel never registers
 * and has no device token.
 */
public class UmengPushHelper {
    private static UmengPushHelper instance;

    public static synchronized UmengPushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UmengPushHelper();
        }
        return instance;
    }

    /**
     * Always null: the channel is not registered.
     */
    public String getDeviceToken() {
        return null;
    }
}
