package unnamed;

/**
 * Told what happens to the splash ad: none to show, shown, skipped, or clicked (with the kind of
 * click and the splash id).
 */
public interface SplashAdEventListener {
    void onNoAd();

    void onShow(String aid, String tid, int template);

    void onSkip();

    void onClick(int clickType, String splashId);
}
