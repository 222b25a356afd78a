/*
 * Gives card views one shared ChannelManager under other method names. Each method passes its
 * arguments straight on to the inherited lookup, subscription, follow or delete call.
 */
package unnamed;

import com.wellatro.news.data.Channel;

/** The followed channels under the name some card views use; the lookups are ChannelManager's. */
public class ChannelCacheManager extends ChannelManager {

    /**
     * The field is volatile so that a thread which sees it non-null also sees a fully built
     * instance; the double check in getInstance depends on this.
     */
    private static volatile ChannelCacheManager instance;

    public static ChannelCacheManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, makes sure that two threads racing on the first call build only one instance.
        if (instance == null) {
            synchronized (ChannelCacheManager.class) {
                if (instance == null) {
                    instance = new ChannelCacheManager();
                }
            }
        }
        return instance;
    }

    public Channel getChannelByFromId(String fromId, String groupIdOrFromId) {
        return getChannel(fromId, groupIdOrFromId);
    }

    public boolean isChannelInGroup(Channel channel, String groupIdOrFromId) {
        return isSubscribed(channel, groupIdOrFromId);
    }

    public boolean isFollowed(Channel channel) {
        return isSubscribed(channel);
    }

    public void follow(String groupId, Channel channel, String actionSrc, Object groupFrom,
                       ChannelFollowCallback callback) {
        addChannel(groupId, channel, actionSrc, groupFrom, callback);
    }

    public void unfollow(Channel channel, ChannelDeleteCallback callback) {
        deleteChannel(channel, callback);
    }

    /** Forgets the unread marks and the pending refresh. */
    public void clear(boolean all) {
        reset();
    }
}
