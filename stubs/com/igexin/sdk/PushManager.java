// Stand-in for Getui's PushManager. The Getui push service is not installed in this build:
// initialising registers nothing, push never turns on, and there is no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }

    /** False: no push service runs. */
    public boolean isPushTurnedOn(Context context) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    /** Null: no client id was ever assigned. */
    public String getClientid(Context context) {
        return null;
    }

    public void bindAlias(Context context, String alias) {
    }
}
