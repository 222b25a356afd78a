package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * Hears the rows of a recommended-videos list: a row shown, a row tapped.
 */
public interface VideoItemListener {
    void onItemShown(IVideoData video);

    void onItemClick(IVideoData video);
}
