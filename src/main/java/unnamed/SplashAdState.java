package unnamed;

import android.content.Context;

import com.wellatro.ad.ui.splash.AdSplashScreenUIData;

/**
 * What the application hands the ad module at start: the channel config, the splash ad
 * listener, the ad strategy, the handler of ad actions, whether splash ads are on, the splash look
 * and the WeChat app id. It also remembers that the splash images are due for their update once
 * per process.
 */
public class SplashAdState {

    private static volatile SplashAdState instance;

    private CommonBusinessModule channelConfig;
    private SplashAdEventListener adConfig;
    private AdStrategyProvider strategyProvider;
    private AdActionHandler adReporter;
    private boolean splashEnabled;
    private AdSplashScreenUIData splashUIData;
    private String wechatAppId;
    private boolean splashUpdatePending;

    public static SplashAdState getInstance() {
        if (instance == null) {
            synchronized (SplashAdState.class) {
                if (instance == null) {
                    instance = new SplashAdState();
                }
            }
        }
        return instance;
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public void init(CommonBusinessModule channelConfig, SplashAdEventListener adConfig, AdStrategyProvider strategyProvider,
                     AdActionHandler adReporter, boolean splashEnabled, AdSplashScreenUIData splashUIData,
                     String wechatAppId) {
        this.channelConfig = channelConfig;
        this.adConfig = adConfig;
        this.strategyProvider = strategyProvider;
        this.adReporter = adReporter;
        this.splashEnabled = splashEnabled;
        this.splashUIData = splashUIData;
        this.wechatAppId = wechatAppId;
        this.splashUpdatePending = true;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public AdSplashScreenUIData getSplashUIData() {
        return splashUIData;
    }

    /** The listener told when a splash ad shows, is skipped, is clicked or is missing. */
    public SplashAdEventListener getAdConfig() {
        return adConfig;
    }

    /** Handles the actions of ads, or null before init. */
    public AdActionHandler getAdReporter() {
        return adReporter;
    }

    /** The WeChat app id the app was given, for opening WeChat mini programs from ads. */
    public String getWechatAppId() {
        return wechatAppId;
    }

    /** True while the splash images have not been updated in this process. */
    public boolean isIdle() {
        return splashUpdatePending;
    }

    /** Marks the splash image update as started. */
    public void release() {
        splashUpdatePending = false;
    }
}
