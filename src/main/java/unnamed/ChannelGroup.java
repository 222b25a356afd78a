/*
 * Wraps the Group that ChannelManager's singleton holds for a channel's groupFromId. The
 * constructor is private, so of is the only way to build one.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelGroup {

    public final Group group;

    private ChannelGroup(Group group) {
        this.group = group;
    }

    public static ChannelGroup of(ChannelData channelData) {
        Group group = ChannelManager.getInstance().getGroup(channelData.groupFromId);
        return new ChannelGroup(group);
    }

}
