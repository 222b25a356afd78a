/*
 * Initializes the ad SDK at most once and hands out its ad manager. getAdManager is the entry
 * point: before initialization it attempts init and returns null. So the first caller gets null
 * even when init succeeds, and only later calls receive the manager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TouTiaoSdkManager {
    private static TouTiaoSdkManager instance;
    private boolean initialized;

    /**
     * Creates the single instance on first call, locking only while it is still null.
     */
    public static TouTiaoSdkManager getInstance() {
            if (instance == null) {
                synchronized (TouTiaoSdkManager.class) {
                    if (instance == null) {
                        instance = new TouTiaoSdkManager();
                    }
                }
            }
        return instance;
    }

    private TouTiaoSdkManager(){}

    public TTAdManager getAdManager() {
        if (!initialized) {
            init(AppContext.getContext());
            return null;
        } else {
            return TTAdSdk.getAdManager();
        }
    }

    public void init(Context context) {
        // Init runs only once, and only with a non-empty app id and ads enabled; otherwise
        // initialized stays false, and each getAdManager call retries and returns null.
        if (!initialized && !TextUtils.isEmpty(AdConfig2.getInstance().getAppId()) && AdConfig2.getInstance().isAdEnabled()) {
            TTAdSdk.init(context,buildConfig(context));
            initialized = true;
        }
    }

    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdConfig2.getInstance().getAppId())
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getPackageName())
                .titleBarTheme(0)
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4,5) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .httpStack(new TouTiaoHttpStack())
                .build();
    }
}
