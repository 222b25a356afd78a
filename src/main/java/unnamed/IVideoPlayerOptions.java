package unnamed;

/**
 * How the player shows a video: the ad type of an ad video (-2: a video ad played before the
 * video) and the display mode.
 */
public interface IVideoPlayerOptions {

    void setAdType(int adType);

    void setDisplayMode(int displayMode);
}
