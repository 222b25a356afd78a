package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.data.Channel;

import java.util.List;

import org.json.JSONArray;

/**
 * The cache of the search-hint channels of the top bar's search box. Its mode says what a new
 * hint list does to it: 1 clears it, 2 stores the channel names, anything else (0 by default)
 * leaves it alone.
 */
public final class ChannelCacheUtils {

    private static final String PREFS = "search_hint_channels";

    private ChannelCacheUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getCacheMode(Context context) {
        return prefs(context).getInt("mode", 0);
    }

    public static void clearChannels(Context context) {
        prefs(context).edit().remove("channels").apply();
    }

    public static void saveChannels(Context context, List<Channel> channels) {
        JSONArray names = new JSONArray();
        for (Channel channel : channels) {
            names.put(channel.name);
        }
        prefs(context).edit().putString("channels", names.toString()).apply();
    }
}
