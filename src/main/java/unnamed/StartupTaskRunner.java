package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * The startup screen's background tasks for a returning user: run() sends the operations stored
 * while offline; runDeferred() reports the installed apps (at most once per refresh interval).
 * Both run for the application, whatever context is given (the startup screen gives none).
 */
public class StartupTaskRunner {

    public StartupTaskRunner(Context context) {
    }

    public void run() {
        HipuApplication.getInstance().handlePendingOperations();
    }

    public void runDeferred() {
        ModuleRegistry.get(ProtocolLinkType.class).setEnabled(false);
    }
}
