package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Whether the user follows a channel: it is followed when the user's channel list holds a channel
 * of the same fromId.
 */
public class ChannelSubscriptionHelper {

    /**
     * When followed and syncId is true, the channel takes the id of the user's copy, so a followed
     * channel always carries its id.
     */
    public static boolean isSubscribed(Channel channel, boolean syncId) {
        if (channel == null) {
            return false;
        }
        Channel followed = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
        if (followed == null) {
            return false;
        }
        if (syncId) {
            channel.id = followed.id;
        }
        return true;
    }
}
