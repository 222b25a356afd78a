/*
 * Reads a recommend card: the base Card fields first, then each object of the "channels" array as
 * a Channel, exposed through getChannelList.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of recommended we-media channels.
 */
public class WeMediaRecommendCard extends Card {
    private static final long serialVersionUID = 1L;

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    /**
     * Also reads the channels ("channels", as Channel.fromJSON reads one).
     */
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        super.createFrom(json);
        // A new list on every parse; getChannelList returns null until createFrom has run.
        channelList = new ArrayList<>();
        JSONArray channels = json.optJSONArray("channels");
        // A missing array leaves the list empty; an entry Channel.fromJSON turns into null is
        // skipped, so three entries with one bad give two channels.
        for (int i = 0; channels != null && i < channels.length(); i++) {
            Channel channel = Channel.fromJSON(channels.optJSONObject(i));
            if (channel != null) {
                channelList.add(channel);
            }
        }
        return this;
    }
}
