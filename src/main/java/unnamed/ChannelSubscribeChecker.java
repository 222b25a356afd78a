package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Looks up the user's subscribed channels (kept by ChannelManager) for the pages that open a
 * channel as a ChannelEntity.
 */
public class ChannelSubscribeChecker {

    private static final ChannelSubscribeChecker instance = new ChannelSubscribeChecker();

    public static ChannelSubscribeChecker getInstance() {
        return instance;
    }

    /**
     * The subscribed channel with this id or from id, or null when the user has none.
     */
    public ChannelEntity findChannel(String idOrFromId) {
        return toEntity(ChannelManager.getInstance().findChannel(idOrFromId));
    }

    /**
     * The subscribed channel with this id or from id in the group (id or from id), or null.
     */
    public ChannelEntity find(String idOrFromId, String groupIdOrFromId) {
        return toEntity(ChannelManager.getInstance().findChannel(idOrFromId, groupIdOrFromId));
    }

    public boolean isSubscribed(ChannelEntity channel, String groupIdOrFromId) {
        return ChannelManager.getInstance().isSubscribed(channel, groupIdOrFromId);
    }

    private static ChannelEntity toEntity(Channel channel) {
        if (channel == null) {
            return null;
        }
        if (channel instanceof ChannelEntity) {
            return (ChannelEntity) channel;
        }
        ChannelEntity entity = new ChannelEntity(channel.id, channel.name, channel.type, channel.summary);
        entity.fromId = channel.fromId;
        entity.image = channel.image;
        entity.channelKey = channel.fromId;
        entity.isSubscribed = true;
        return entity;
    }
}
