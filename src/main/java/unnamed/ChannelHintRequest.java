package unnamed;

import com.wellatro.news.tasks.BaseTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for the channels to rotate as search hints in the top bar of a channel
 * ("channel/recommend-channel"). The answer gives the channels, the separator put between their
 * names (" | " when absent) and how many names show at once (1 when absent).
 */
public class ChannelHintRequest extends ApiTask implements ApiResponse {

    private final List<ChannelEntity> channels = new ArrayList<>();
    private String separator = " | ";
    private int showCount = 1;

    /**
     * @param retry    unused retry count, 0
     * @param position where the hints show, e.g. "feed_head"
     * @param extra    unused, null
     */
    public ChannelHintRequest(final ApiCallback callback, int retry, String position, String groupId,
                              String groupFromId, String channelId, String extra) {
        super(new TaskCallback() {
            @Override
            public void onFinished(BaseTask task) {
                if (callback != null) {
                    callback.onResult((ApiResponse) task);
                }
            }

        });
        request = new ApiRequest("channel/recommend-channel");
        request.putParam("position", position);
        request.putParam("group_id", groupId);
        request.putParam("group_fromid", groupFromId);
        request.putParam("channel_id", channelId);
        apiName = "recommend-channel";
    }

    @Override
    protected void parseResponse(JSONObject response) {
        separator = response.optString("separator", " | ");
        showCount = response.optInt("step_length", 1);
        JSONArray array = response.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    channels.add(new ChannelEntity(item.optString("id"), item.optString("name"),
                            item.optString("type"), item.optString("summary")));
                }
            }
        }
    }

    /**
     * @return the outcome of the request itself
     */
    public TaskResult getStatus() {
        return getTaskStatus();
    }

    /**
     * @return the server's answer
     */
    public ApiResult getHintResult() {
        return apiResult;
    }

    public List<ChannelEntity> getChannels() {
        return channels;
    }

    public String getSeparator() {
        return separator;
    }

    public int getShowCount() {
        return showCount;
    }
}
