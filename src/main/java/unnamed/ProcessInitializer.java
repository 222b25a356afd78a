package unnamed;

import android.app.Application;
import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Start-up hook of the main and ":patch" processes for the Tinker hot-patch loader. Tinker is not
 * part of this build (no patch is ever loaded), so there is nothing to install.
 */
public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static void init(HipuApplication applicationLike, Context base) {
    }

    public static void init(Application application) {
    }
}
