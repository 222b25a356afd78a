/*
 * Immutable request naming the channel to load and the extra identifiers that the channel news
 * task sends as query parameters. Values are copied from a Builder once, in the constructor.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class ChannelRequest  extends CardRequest2 {

    /**
     * In NewsListLoader the channel's apiUrl picks the endpoint and its id fills channel_id and
     * the forced-docid check.
     */
    public final Channel channel;
    public final String extra;
    public final String groupFromId;
    public final String lastDocId;
    public final int count;
    public final String fromTag;
    public final String channelFake;

    public ChannelRequest(Builder builder) {
        channel = builder.channel;
        extra =builder.extra;
        groupFromId = builder.groupFromId;
        lastDocId = builder.lastDocId;
        count = builder.count;
        fromTag = builder.fromTag;
        channelFake = builder.channelFake;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder has setters for channel, groupFromId, lastDocId and channelFake. extra, fromTag
     * and count have no setter here, so built requests hold null, null and 0 for them.
     */
    public static final class Builder {
        private Channel channel;
        private String extra;
        private String groupFromId, lastDocId, fromTag;
        private int count;
        private String channelFake;

        private Builder() {
        }

        public Builder setChannel(Channel val) {
            channel = val;
            return this;
        }

        public Builder setGroupFromId(String val) {
            groupFromId = val;
            return this;
        }

        public Builder setLastDocId(String val) {
            lastDocId = val;
            return this;
        }

        public Builder setChannelFake(String val) {
            channelFake = val;
            return this;
        }

        public ChannelRequest build() {
            return new ChannelRequest(this);
        }
    }
}
