package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * The listeners a page adds to a video player (VideoPresenter.addListener) for what its controls
 * do.
 */
public final class VideoViewListeners {

    private VideoViewListeners() {
    }

    /** Told when the player hides or shows its controls over the video. */
    public interface VideoControlsListener {
        void onHideControls(IVideoData data);

        void onShowControls(IVideoData data);
    }
}
