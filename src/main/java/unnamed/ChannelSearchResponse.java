package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a channel search: that the server answered (api status), its own code ("code", 0
 * for success, with "reason"), and the channels found ("channels").
 */
public class ChannelSearchResponse {
    private final ApiResult apiStatus;
    private final ApiResult resultStatus;
    private final List<Channel> channels = new ArrayList<>();

    private ChannelSearchResponse(JSONObject json) {
        apiStatus = new ApiResult(json);
        resultStatus = new ApiResult(json.optInt("code"), json.optString("reason"), json, json.optInt("sub_code"));
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    channels.add(Channel.fromJSON(item));
                }
            }
        }
    }

    public static ChannelSearchResponse fromJSON(JSONObject json) {
        return new ChannelSearchResponse(json);
    }

    public ApiResult getApiStatus() {
        return apiStatus;
    }

    public ApiResult getResultStatus() {
        return resultStatus;
    }

    /**
     * The channels found; the list may be changed by the caller.
     */
    public List<Channel> getChannels() {
        return channels;
    }
}
