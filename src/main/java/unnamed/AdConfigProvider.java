package unnamed;

/**
 * The application's listener to the splash ad (given to SplashAdState): each event is counted in
 * the "splash_ad" analytics event.
 */
public final class AdConfigProvider {

    private AdConfigProvider() {
    }

    public static SplashAdEventListener getAdConfig() {
        return new SplashAdEventListener() {
            @Override
            public void onNoAd() {
                Analytics.trackEvent(null, "splash_ad", "no_ad");
            }

            @Override
            public void onShow(String aid, String tid, int template) {
                Analytics.trackEvent(null, "splash_ad", "show");
            }

            @Override
            public void onSkip() {
                Analytics.trackEvent(null, "splash_ad", "skip");
            }

            @Override
            public void onClick(int clickType, String splashId) {
                Analytics.trackEvent(null, "splash_ad", "click_" + clickType);
            }
        };
    }
}
