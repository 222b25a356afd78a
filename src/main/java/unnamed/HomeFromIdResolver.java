/*
 * Resolves the home group's fromId and ignores its argument. The user's mapped id, or "g181",
 * selects a channel list, taken from the cache or loaded, and the first channel not shown as super
 * wins.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.util.List;

public class HomeFromIdResolver implements GroupChannelState.FromIdResolver {
    @Override
    public String resolve(String groupId) {
        String fromId = "";
        String realId = GlobalDataCache.getInstance().getUserData().getUserGroupId("一点资讯", "g181");
        realId = TextUtils.isEmpty(realId) ? "g181" : realId;
        List<Channel> channels = ChannelManager.getInstance().getChannelsByGroup(realId);
        if (channels == null) {
            channels = ChannelManager.getInstance().loadChannelsByGroup(realId);
        }
        if (channels != null && !channels.isEmpty()) {
            for (Channel c : channels) {
                // 跳过超级channel.
                if (c.isSuperDisplayed()) {
                    continue;
                }
                fromId = c.fromId;
                break;
            }
        }

        // Never returns null or empty; with no usable channel the literal "-999" is returned.
        fromId = TextUtils.isEmpty(fromId) ? "-999" : fromId;
        return fromId;
    }
}
