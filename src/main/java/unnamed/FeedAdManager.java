package unnamed;

/**
 * Asks the feed ad networks for the ads a list shows between its cards, for the screen of the ad
 * context. The ad networks' SDKs are stand-ins in this build that load no ad, so a request adds no
 * card to any list.
 */
public final class FeedAdManager {
    private static final FeedAdManager INSTANCE = new FeedAdManager();

    private FeedAdManager() {
    }

    public static FeedAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(ActivityAdContext adContext) {
    }
}
