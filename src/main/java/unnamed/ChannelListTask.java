package unnamed;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the channels of a name ("channel/search-channel"), within the user's app group; the
 * article page looks among them for its source channel.
 */
public class ChannelListTask extends ApiTask {
    private final List<Channel> channels = new ArrayList<>();

    public ChannelListTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("channel/search-channel");
        apiName = "channel/search-channel";
    }

    /**
     * @param word          the channel name searched
     * @param groupId       the user's app group
     * @param groupFromId   its from id
     * @param channelFromId the from id of the channel the article was opened in
     */
    public void setParams(String word, String groupId, String groupFromId, String channelFromId) {
        request.putParam("word", word);
        request.putParam("group_id", groupId);
        request.putParam("group_fromid", groupFromId);
        request.putParam("channel_fromid", channelFromId);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray array = response.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    channels.add(Channel.fromJSON(item));
                }
            }
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
