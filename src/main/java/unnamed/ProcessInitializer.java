package unnamed;

import android.app.Application;
import android.content.Context;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.wellatro.news.HipuApplication;

/**
 * Start-up hook of the main and ":patch" processes for the Tinker hot-patch loader: Tinker is
 * installed as the base context is attached; once installed, it needs nothing more at creation.
 */
public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static void init(HipuApplication applicationLike, Context base) {
        TinkerInstaller.install(applicationLike);
    }

    public static void init(Application application) {
    }
}
