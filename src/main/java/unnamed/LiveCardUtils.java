package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * Tells the video cards that the app can play itself: those with a video address, or whose video
 * a known player SDK plays. Others are opened as web pages.
 */
public final class LiveCardUtils {

    private LiveCardUtils() {
    }

    public static boolean isSupported(VideoLiveCard card) {
        return !TextUtils.isEmpty(card.videoUrl) || !TextUtils.isEmpty(card.mSdkProvider);
    }
}
