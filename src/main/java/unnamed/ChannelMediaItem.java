/*
 * Media-account item parsed from JSON and convertible to a Channel for ChannelManager calls;
 * subscribed is not parsed but filled in from ChannelManager by CardChannelController.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

public class ChannelMediaItem implements ContentItem {
    public String id;
    public String fromId;
    public String channelId;
    public String picUrl;
    public String mediaName;
    public String summary;
    public String domain;
    public String slogan;
    public int sourceType;
    public String type;
    public boolean canReward;
    public int plusV;
    public boolean subscribed;

    /**
     * The channel id comes from channelId, not id, so it reflects the latest follow or unfollow.
     */
    public Channel toChannel() {
        Channel channel = new Channel();
        channel.id = channelId;
        channel.fromId = fromId;
        channel.name = mediaName;
        channel.image = picUrl;
        channel.summary = summary;
        channel.type = type;
        channel.wemediaVPlus = plusV;
        return channel;
    }

    /**
     * Missing string keys become empty strings, missing numbers 0 and booleans false, as
     * JSONObject's opt methods return; only a null object gives null.
     */
    public static ChannelMediaItem parse(JSONObject media) {
        if (media == null) {
            return null;
        }
        ChannelMediaItem item = new ChannelMediaItem();
        item.id = media.optString("id");
        item.fromId = media.optString("fromId");
        item.channelId = media.optString("channel_id");
        item.picUrl = media.optString("media_pic");
        item.mediaName = media.optString("media_name");
        item.summary = media.optString("media_summary");
        item.domain = media.optString("media_domain");
        item.slogan = media.optString("slogan");
        item.sourceType = media.optInt("source_type");
        item.type = media.optString("type");
        item.canReward = media.optBoolean("can_reward");
        item.plusV = media.optInt("plus_v", 0);
        return item;
    }
}
