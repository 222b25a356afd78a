// Stand-in for the ByteDance (Pangle) ad SDK's entry TTAdSdk: init succeeds quietly and the ad
// manager it gives loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
