/*
 * Resolves a group's fromId as the first channel of the group id the user data maps it to, loading
 * the channel list when none is cached.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.util.List;

public class UserGroupFromIdResolver implements GroupChannelState.FromIdResolver {
    @Override
    public String resolve(String groupId) {
        String fromId = null;
        String realId = GlobalDataCache.getInstance().getUserData().getUserGroupId("", groupId);
        // Returns null when the mapping is empty or the group has no channels. Unlike
        // HomeFromIdResolver, it has no fallback and does not skip super channels.
        if (!TextUtils.isEmpty(realId)) {
            List<Channel> channels = ChannelManager.getInstance().getChannelsByGroup(realId);
            if (channels == null) {
                channels = ChannelManager.getInstance().loadChannelsByGroup(realId);
            }
            if (channels != null && channels.size() > 0) {
                fromId = channels.get(0).fromId;
            }
        }
        return fromId;
    }
}
