/*
 * Requests the user's subscribed theme channels and exposes them as a single page through
 * PagedList. parseResponse fills the one list that getChannels and getItems both return, so the
 * list stays empty until a response has been parsed.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the theme channels the user subscribed ("channel/theme-subscribed-channels"), one page
 * holding them all, read from the answer's "channels".
 */
public class ChannelFetchTask extends ApiTask implements PagedList<ThemeSubscribedChannel> {
    private final List<ThemeSubscribedChannel> channels = new ArrayList<>();

    public ChannelFetchTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("channel/theme-subscribed-channels");
        apiName = "channel/theme-subscribed-channels";
    }

    @Override
    protected void parseResponse(JSONObject response) {
        // optJSONArray returns null when "channels" is missing or not an array, which leaves the
        // list empty. An entry is skipped when fromJson returns null for it, so four entries with
        // one unreadable give three channels.
        JSONArray array = response.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ThemeSubscribedChannel channel = ThemeSubscribedChannel.fromJson(array.optJSONObject(i));
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
    }

    public List<ThemeSubscribedChannel> getChannels() {
        return channels;
    }

    @Override
    public List<ThemeSubscribedChannel> getItems() {
        return channels;
    }

    @Override
    public boolean isEmpty() {
        return channels.isEmpty();
    }

    @Override
    public int getOffset() {
        // Always 0, because the whole list arrives as one page.
        return 0;
    }

    @Override
    public int getCode() {
        // Gives the server's code once an answer was read, and the task's own error code
        // otherwise.
        return apiResult != null ? apiResult.getCode() : getErrorCode();
    }
}
