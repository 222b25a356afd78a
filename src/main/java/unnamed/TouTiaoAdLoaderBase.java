/*
 * Base for loaders that share one TTAdNative made at construction. If the SDK is not initialized
 * yet, getAdManager returns null and getAdNative stays null for this instance.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class TouTiaoAdLoaderBase implements AdLoader {
    private TTAdNative adNative;

    public TouTiaoAdLoaderBase() {
        TTAdManager ttAdManager = TouTiaoSdkManager.getInstance().getAdManager();
        if (ttAdManager != null) {
            adNative = ttAdManager.createAdNative(SplashAdState.getAppContext());
        }
    }

    public TTAdNative getAdNative() {
        return adNative;
    }

}
