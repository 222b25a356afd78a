package unnamed;

import android.app.Application;

/**
 * Starts push delivery: the main process registers the push channel that fits the ROM, and the
 * player process starts the GeTui push service.
 */
public final class PushBootstrap {

    private PushBootstrap() {
    }

    public static void init(Application application, boolean debug) {
        PushChannelManager.getInstance().register();
    }

    public static void startPushService(Application application, boolean restart) {
        GeTuiPushHelper.getInstance(application).init2();
    }
}
