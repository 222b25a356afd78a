package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;

/**
 * The cache of the hint channels of the top info bar. Its mode says what a new hint list does to
 * it: 1 clears it, 2 stores the channel names, anything else (0 by default) leaves it alone.
 */
public final class ChannelHintStore {

    private static final String PREFS = "top_bar_hint_channels";

    private ChannelHintStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getHintMode(Context context) {
        return prefs(context).getInt("mode", 0);
    }

    public static void clearHints(Context context) {
        prefs(context).edit().remove("channels").apply();
    }

    public static void saveHints(Context context, List<ChannelEntity> channels) {
        JSONArray names = new JSONArray();
        for (ChannelEntity channel : channels) {
            names.put(channel.name);
        }
        prefs(context).edit().putString("channels", names.toString()).apply();
    }
}
