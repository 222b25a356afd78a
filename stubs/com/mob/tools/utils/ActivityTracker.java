// Stand-in for MobTools' ActivityTracker: forwards the application's activity lifecycle
// callbacks to the trackers added to it.
package com.mob.tools.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    private static ActivityTracker instance;

    private final CopyOnWriteArrayList<Tracker> trackers = new CopyOnWriteArrayList<Tracker>();

    public interface Tracker {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onSaveInstanceState(Activity activity, Bundle outState);

        void onDestroyed(Activity activity);
    }

    public static synchronized ActivityTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityTracker();
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(instance.callbacks);
            }
        }
        return instance;
    }

    public void addTracker(Tracker tracker) {
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public void removeTracker(Tracker tracker) {
        trackers.remove(tracker);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Tracker t : trackers) {
                t.onCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Tracker t : trackers) {
                t.onStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Tracker t : trackers) {
                t.onResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Tracker t : trackers) {
                t.onPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Tracker t : trackers) {
                t.onStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Tracker t : trackers) {
                t.onSaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Tracker t : trackers) {
                t.onDestroyed(activity);
            }
        }
    };
}
