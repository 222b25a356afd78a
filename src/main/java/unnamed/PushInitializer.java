package unnamed;

import android.content.Context;

/**
 * Binds the push token while the home screen is up. setRxNetTestEnabled records the "rx_net_test"
 * experiment's switch.
 */
public final class PushInitializer {

    private static volatile boolean rxNetTestEnabled;

    private PushInitializer() {
    }

    /**
     * Registers the ROM's push channel, which binds its token with the server.
     */
    public static void init(Context appContext) {
        PushChannelManager.getInstance().register();
    }

    /**
     * The channel stays registered for the process, so there is nothing to release.
     */
    public static void release() {
    }

    public static void setRxNetTestEnabled(boolean enabled) {
        rxNetTestEnabled = enabled;
    }
}
