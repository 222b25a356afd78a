/*
 * Gives every ModuleLifecycle callback an empty body, so a module overrides only the hooks it
 * needs. getInitStrategy stays abstract, so each subclass must still choose how
 * LifecycleDispatcher initializes it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * All modules can inherit from this class.
 *
 */
public abstract class AbstractModule implements ModuleLifecycle {

    @Override
    public void init() {
    }

    @Override
    public void attachContext(Context context) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onDestroy() {

    }

}
