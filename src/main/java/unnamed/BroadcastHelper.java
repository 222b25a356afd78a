package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers the pages' receivers of the night-mode switch (NightModeRefresher's broadcast), so
 * they restyle when the theme changes.
 */
public class BroadcastHelper {

    private BroadcastHelper() {
    }

    /** Registers the receiver and returns it, for unregister. */
    public static BroadcastReceiver register(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(NightModeRefresher.ACTION_NIGHTMODE_SWITCH));
        return receiver;
    }

    /** Unregisters a receiver register gave; a null one, or one already gone, is ignored. */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered (any more)
        }
    }
}
