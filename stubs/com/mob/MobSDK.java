// Stand-in for the MobTech core SDK's MobSDK: init keeps the application context, which
// getContext hands back; nothing is registered with MobTech.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
