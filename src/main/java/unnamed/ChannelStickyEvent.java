package unnamed;

/**
 * A channel changed; posted sticky so that channel pages created later still see it.
 */
public class ChannelStickyEvent implements ChannelEvent {
    private final String channelId;

    public ChannelStickyEvent(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
