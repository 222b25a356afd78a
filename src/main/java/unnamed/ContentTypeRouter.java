/*
 * Opens the page that matches a channel's content type and returns whether a page was opened. A
 * channel is rejected when it is null or has no fromId or no content type. Otherwise the
 * content-channel page source is recorded, and the channel goes to the theme channel page, the
 * immersive short-video pager or the immersive video page.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

/**
 * Routes a channel to the page for its content type.
 */
public class ContentTypeRouter {

    /**
     * Opens the page matching the channel's content type.
     *
     * @return true if a page was opened; false, otherwise
     */
    public boolean openChannel(@NonNull Activity activity, Channel channel) {
        if (channel == null || TextUtils.isEmpty(channel.fromId) || TextUtils.isEmpty(channel.contentType)) {
            return false;
        }
        // The source is recorded before the switch, so it is set even when an unknown content type
        // makes the method return false.
        PageSourceTracker.getInstance().setSource(null, PageSourceTracker.SOURCE_CONTENT_CHANNEL);
        switch (channel.contentType) {
            case "shorttext":
            case "all":
                SimpleThemeChannelActivity.launch(activity, channel, 0);
                return true;
            case "shortvideo":
                // The pager is given the channel's id, or its fromId when id is empty.
                new ImmerseLauncher(activity, 2)
                        .setChannelId(TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id)
                        .build().launch(activity);
                return true;
            case "video":
                VideoImmerseActivity.launchDefaultConfigActivity(activity, channel, 2,
                        false, null, 2);
                return true;
            default:
                return false;
        }
    }
}
