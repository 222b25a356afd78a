/*
 * Supplies the given Application and a debug flag, which is false in this base class, to the
 * provider factories.
 */
package unnamed;

import android.app.Application;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return false;
    }
}
