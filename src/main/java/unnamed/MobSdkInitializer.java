/*
 * Starts the Mob SDK at most once per process. It does so only when the splash flag is off and
 * Youzu ads are enabled with a non-empty ad id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mob.MobSDK;

public class MobSdkInitializer {

    private static final String TAG = MobSdkInitializer.class.getSimpleName();
    private static MobSdkInitializer instance;
    private boolean mobInitialized;

    public static MobSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (MobSdkInitializer.class) {
                if (instance == null) {
                    instance = new MobSdkInitializer();
                }
            }
        }
        return instance;
    }

    private MobSdkInitializer() {
    }

    /**
     * mobInitialized is set only after MobSDK.init returns, so a call skipped because of config or
     * the splash flag can succeed on a later call.
     */
    public void initMobSdk(Context context) {
        if (SplashAdState.getInstance().isSplashEnabled()) {
            return;
        }

        if (mobInitialized) {
            return;
        }

        if (TextUtils.isEmpty(AdConfig2.getInstance().getYouzuAdId())){
            return;
        }

        if (!AdConfig2.getInstance().isYouzuEnabled()) {
            return;
        }

        MobSDK.init(context);
        mobInitialized = true;
    }

}
