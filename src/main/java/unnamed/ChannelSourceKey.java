/*
 * Holds the channel and group source ids copied from a ChannelData. of() reads
 * channelData.channel.fromId and channelData.groupFromId, so a null channelData or channel throws.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelSourceKey {
    public final String channelFromId;
    public final String groupFromId;

    private ChannelSourceKey(String channelFromId, String groupFromId) {
        this.channelFromId = channelFromId;
        this.groupFromId = groupFromId;
    }

    public static ChannelSourceKey of(ChannelData channelData) {
        return new ChannelSourceKey(channelData.channel.fromId, channelData.groupFromId);
    }
}
