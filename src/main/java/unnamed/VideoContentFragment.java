package unnamed;

import android.view.View;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.video.VideoManager;

/**
 * The content page of a video: the player over the list of related videos and comments. The page
 * plays another video of the list in place (playCard) and releases the player when the page
 * restarts.
 */
public abstract class VideoContentFragment<T extends ContentHolder> extends CommentListFragment<T> {

    /**
     * Plays card in the page's player.
     *
     * @param actionSrc  what started it (such as "manualSwitch")
     * @param switchType how the video was switched to (such as "manual_switch")
     */
    public abstract void playCard(ContentCard card, String actionSrc, String switchType);

    /**
     * Stops playback and frees the player.
     */
    public abstract void releaseVideo();

    private final VideoViewHost videoViewHost = new VideoViewHost();

    /**
     * Whether the page's video starts by itself (the user's auto-play setting).
     */
    public boolean isAutoPlayEnabled() {
        return VideoManager.getInstance().isAutoPlay();
    }

    /**
     * Holds the view the page's video shows in.
     */
    public VideoViewHost getVideoViewHost() {
        return videoViewHost;
    }

    /** The view the page's video shows in, or null when the player left the page. */
    public static class VideoViewHost {
        private View videoView;

        public void setVideoView(View videoView) {
            this.videoView = videoView;
        }
    }

    /**
     * The presenter of the related list.
     */
    public NewsRelatedContract.Presenter getListPresenter() {
        return presenter;
    }
}
