/*
 * Sends application lifecycle events to an injected set of modules and runs each module's init
 * according to its ModuleInitStrategy. Synchronous inits run on the calling thread. Asynchronous
 * ones are queued on a single background HandlerThread, so they run one after another in posting
 * order. startAsyncInit must run before initMainProcessModules, since it creates the handler that
 * the second call posts to. The second call then schedules that thread to quit after its queued
 * work.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.wellatro.beehive.ModuleInitStrategy;

import java.util.Set;

public class LifecycleDispatcher {

    private Set<ModuleLifecycle> modules;

    public LifecycleDispatcher(Set<ModuleLifecycle> modules) {
        this.modules = modules;
    }

    private Handler handler;
    HandlerThread handlerThread;

    /**
     * Handles SYNC_INIT and ASYNC_INIT. Modules with the MAIN_PROCESS_ONLY strategies are skipped
     * here and picked up by initMainProcessModules; iteration follows the injected Set's order.
     */
    public void startAsyncInit() {
        handlerThread = new HandlerThread("lifecycle_init_module_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        for (final ModuleLifecycle module : modules) {
            if (module.getInitStrategy() == ModuleInitStrategy.SYNC_INIT) {
                module.init();
            } else if (module.getInitStrategy() == ModuleInitStrategy.ASYNC_INIT) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        module.init();
                    }
                });
            }
        }
    }

    /**
     * Handles the main-process-only strategies. It relies on handler from startAsyncInit, which is
     * null if that method has not run yet.
     */
    public void initMainProcessModules() {
        for (final ModuleLifecycle module : modules) {
            if (module.getInitStrategy() == ModuleInitStrategy.MAIN_PROCESS_ONLY_SYNC_INIT) {
                module.init();
            } else if (module.getInitStrategy() == ModuleInitStrategy.MAIN_PROCESS_ONLY_ASYNC_INIT) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        module.init();
                    }
                });
            }
        }

        // Posted after all async inits, so the looper reaches it only once they have run and later
        // posts to handler will not run. quitSafely exists only from API 18, which is why the
        // older branch falls back to quit.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    handlerThread.quitSafely();
                } else {
                    handlerThread.quit();
                }
            }
        });
    }

    /**
     * This and the callbacks below are forwarded to every module synchronously on the caller's
     * thread, in the Set's order; an exception from one module stops delivery to the modules after
     * it.
     */
    public void attachContext(Context context) {
        for (ModuleLifecycle module : modules) {
            module.attachContext(context);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (ModuleLifecycle module : modules) {
            module.onConfigurationChanged(configuration);
        }
    }

    public void onLowMemory() {
        for (ModuleLifecycle module : modules) {
            module.onLowMemory();
        }
    }

    public void onTrimMemory(int level) {
        for (ModuleLifecycle module : modules) {
            module.onTrimMemory(level);
        }
    }

    public void onDestroy() {
        for (ModuleLifecycle module : modules) {
            module.onDestroy();
        }
    }

}
