package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers receivers for the night mode switch broadcast.
 */
public class ReceiverRegistrar {

    /** Registers the receiver for the night mode switch and returns it, for unregister. */
    public static BroadcastReceiver register(Context context, BroadcastReceiver receiver) {
        ReceiverHelper.register(context, receiver, new IntentFilter(NightModeRefresher.ACTION_NIGHTMODE_SWITCH));
        return receiver;
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        ReceiverHelper.unregister(context, receiver);
    }
}
