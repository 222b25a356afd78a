/*
 * Contract each module implements, so that LifecycleDispatcher can init it by its chosen strategy
 * and forward context, configuration, memory and destroy callbacks to it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.wellatro.beehive.ModuleInitStrategy;

/**
 * Module's lifecycle.
 *
 */
public interface ModuleLifecycle {
    ModuleInitStrategy getInitStrategy();

    void onTrimMemory(int level);

    void attachContext(Context context);

    void onConfigurationChanged(Configuration configuration);

    void init();

    void onLowMemory();

    void onDestroy();
}
