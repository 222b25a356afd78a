package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import unnamed.TopActivityTracker;

/**
 * The reader's application object. The host attaches it to its own base context (IreaderApi) and
 * then calls onCreate, which makes it the reader's app context and starts tracking the host's
 * activities for APP.getCurrActivity.
 */
public class IreaderApplication extends Application {

    private static final IreaderApplication INSTANCE = new IreaderApplication();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private APP.OnCancelListener orderCancelListener;

    public static IreaderApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        APP.sAppContext = this;
        Context app = getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        // The host starts the reader from a screen already showing, which the tracker missed.
        Activity top = TopActivityTracker.getInstance().getTopActivity();
        if (top != null) {
            APP.sCurrActivity = new WeakReference<Activity>(top);
        }
    }

    /** The main-thread handler. */
    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Runs task at once on the main thread, otherwise posts it there. */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** The listener for the cancel of the order being paid; a new order's replaces it. */
    public void setOrderCancelListener(APP.OnCancelListener listener) {
        orderCancelListener = listener;
    }

    /** Keeps the last resumed activity as APP's current one until it is destroyed. */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            APP.sCurrActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (APP.getCurrActivity() == activity) {
                APP.sCurrActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
