// Stand-in for Xiaomi's push SDK client. Xiaomi's push service is not part of this build:
// registering starts nothing, so no registration id is ever given.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context) {
    }

    public static void unregisterPush(Context context) {
    }

    /** Null: the device never registered. */
    public static String getRegId(Context context) {
        return null;
    }
}
