package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

/**
 * The tags the server gives a channel, listed comma-separated in its category.
 */
public final class ChannelTagUtils {

    private ChannelTagUtils() {
    }

    public static boolean hasTag(Channel channel, String tag) {
        if (channel == null || TextUtils.isEmpty(channel.category) || TextUtils.isEmpty(tag)) {
            return false;
        }
        for (String part : channel.category.split(",")) {
            if (tag.equals(part.trim())) {
                return true;
            }
        }
        return false;
    }
}
