package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on a shared pool of background threads or on the main thread. The calls that take
 * a host activity run on the main thread only while that activity is not finishing.
 */
public class BackgroundExecutor {

    /** Work whose result is handed to a Callback on the main thread. */
    public interface Task<T> {
        T doInBackground();
    }

    /** Gets a Task's result on the main thread; each name below is told. */
    public interface Callback<T> {
        default void onComplete(T result) {
        }

        default void onResult(T result) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "background-" + count.incrementAndGet());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    });

    // ---- background thread

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs the task in the background; the thread carries the task's name while it runs. */
    public static void execute(final BackgroundTask task) {
        execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String name = thread.getName();
                thread.setName(task.getName());
                try {
                    task.run();
                } finally {
                    thread.setName(name);
                }
            }
        });
    }

    public static void executeAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void executeIO(Runnable runnable) {
        execute(runnable);
    }

    public static void postIo(Runnable runnable) {
        execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    /** Runs the work in the background; the host only ties the work to its screen. */
    public static void post(Context host, Runnable runnable) {
        execute(runnable);
    }

    /** Runs the task in the background, then gives its result to the callback on the main thread. */
    @SuppressWarnings("unchecked")
    public static <T> void execute(final Task task, final Callback<T> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final T result = (T) task.doInBackground();
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(result);
                            callback.onResult(result);
                        }
                    });
                }
            }
        });
    }

    public static <T> void run(Task task, Callback<T> callback) {
        execute(task, callback);
    }

    public static <T> void runAsync(Task task, Callback<T> callback) {
        execute(task, callback);
    }

    // ---- main thread

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isCurrentThread() {
        return isMainThread();
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
        MAIN.removeCallbacksAndMessages(runnable);
    }

    /**
     * Posts to the main thread; the work is dropped if the host is finishing by then. The post
     * carries the runnable as its token, so cancel(runnable) removes it too.
     */
    public static void postDelayed(Context host, final Runnable runnable, long delayMillis) {
        final Activity activity = host instanceof Activity ? (Activity) host : null;
        MAIN.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (activity == null || !activity.isFinishing()) {
                    runnable.run();
                }
            }
        }, runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void postDelayedWithHost(Context host, Runnable runnable, long delayMillis) {
        postDelayed(host, runnable, delayMillis);
    }

    public static void executeDelayed(Context host, Runnable runnable, long delayMillis) {
        postDelayed(host, runnable, delayMillis);
    }

    public static void runDelayed(Context host, Runnable runnable, long delayMillis) {
        postDelayed(host, runnable, delayMillis);
    }

    public static void schedule(Context host, Runnable runnable) {
        postDelayed(host, runnable, 0);
    }
}
