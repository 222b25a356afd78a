package unnamed;

/**
 * The player options a video or ad video is given.
 */
public class VideoPlayerOptionsImpl implements IVideoPlayerOptions {
    private int adType;
    private int displayMode;

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
