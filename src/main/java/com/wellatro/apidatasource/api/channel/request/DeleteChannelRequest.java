package com.wellatro.apidatasource.api.channel.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of "channel/delete": the channel (its id or fromId) to take out of the user's group.
 */
public class DeleteChannelRequest {
    @SerializedName("group_id")
    private final String groupId;
    @SerializedName("channel_id")
    private final String channelId;

    public DeleteChannelRequest(String groupId, String channelId) {
        this.groupId = groupId;
        this.channelId = channelId;
    }
}
