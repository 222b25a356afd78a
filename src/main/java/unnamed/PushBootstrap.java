package unnamed;

import android.app.Application;
import android.content.Intent;

import com.wellatro.news.HipuService;

/**
 * Starts push delivery: the main process has HipuService register the push channel that fits the
 * ROM (when pushes are on), and the player process starts the GeTui push service.
 */
public final class PushBootstrap {

    private PushBootstrap() {
    }

    public static void init(Application application, boolean debug) {
        Intent command = new Intent(application, HipuService.class);
        command.putExtra("service_type", HipuService.SERVICE_INIT_PUSH);
        HipuService.launchService(application, command);
    }

    public static void startPushService(Application application, boolean restart) {
        GeTuiPushHelper.getInstance(application).init2();
    }
}
