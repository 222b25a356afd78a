// Stand-in for JiGuang's one-click verification (JVerification). One-click login is not
// available in this build: the check says so, and an authorization request fails through its
// listener, on the main thread, with no token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** Neither success (6000) nor user cancel (6002): one-click verification is not available. */
    private static final int CODE_NOT_AVAILABLE = 6001;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** False: the device cannot use one-click verification. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** Shows no authorization page, so the configuration is not kept. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_NOT_AVAILABLE, "one-click verification is not available", null);
            }
        });
    }
}
