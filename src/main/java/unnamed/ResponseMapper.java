/*
 * Builds a channel list for use as an RxJava map step. Each object in the answer's "channels"
 * array is turned into a Channel by Channel.fromJSON, in array order.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the channels an answer of the channel API lists ("channels").
 */
public final class ResponseMapper {
    private ResponseMapper() {
    }

    public static Function<JSONObject, ChannelList> mapResponse() {
        return new Function<JSONObject, ChannelList>() {
            @Override
            public ChannelList apply(JSONObject answer) {
                ChannelList channelList = new ChannelList();
                channelList.channels = new ArrayList<>();
                // If "channels" is missing or not an array, the list stays empty rather than null,
                // so callers can iterate without a check.
                JSONArray channels = answer.optJSONArray("channels");
                if (channels != null) {
                    for (int i = 0; i < channels.length(); i++) {
                        // Entries that are not objects give null here and are skipped. An array of
                        // three with one number yields two channels.
                        JSONObject channel = channels.optJSONObject(i);
                        if (channel != null) {
                            channelList.channels.add(Channel.fromJSON(channel));
                        }
                    }
                }
                return channelList;
            }
        };
    }
}
