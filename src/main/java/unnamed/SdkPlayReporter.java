package unnamed;

/**
 * Reports what happens to a video of a third-party player (Youku): its exposure, plays and opens
 * ("exposure", "play", "openyouku_app", "openyouku_h5"), with the video id and the user.
 */
public class SdkPlayReporter {

    public void report(String videoId, String userId, String action) {
        Analytics.onEvent("sdkPlay", action, videoId, userId);
    }
}
