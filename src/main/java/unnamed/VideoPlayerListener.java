package unnamed;

import android.view.View;

import com.wellatro.video.model.IVideoData;

/**
 * Told what the video player does with a video: it is ready to play, the user drags the small
 * player (started with its view, finished, or cancelled), and full screen is toggled.
 */
public interface VideoPlayerListener {
    void onPrepared(IVideoData videoData);

    void onDragFinished(IVideoData videoData);

    void onDragStarted(IVideoData videoData, View view);

    void onDragCancelled(IVideoData videoData, String url);

    void onFullScreenToggled(IVideoData videoData);
}
