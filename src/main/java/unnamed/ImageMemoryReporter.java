/*
 * Tracks how many bitmap bytes each key has loaded and reports keys whose running total passes 1
 * GiB. Each load is handed to a pool of four threads, which first runs a throttled threshold check
 * and then adds the bitmap's size to the key's total in an LRU cache of 50 keys. The check runs at
 * most once every five minutes over a snapshot of the cache, and reportedKeys only grows, so each
 * key is tracked at most once. lastReportTime, the cache update and reportedKeys are changed under
 * the instance lock.
 */
package unnamed;

import android.support.v4.util.LruCache;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The reporter to report out of memory risk
 */
public class ImageMemoryReporter implements ImageLoadListener2 {

    /**
     * Four fixed threads with an unbounded queue, so the discard policy only drops tasks the
     * executor rejects, such as after shutdown.
     */
    private static final Executor EXECUTOR = new ThreadPoolExecutor(
            4, 4, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                private final AtomicInteger threadCounter = new AtomicInteger(0);
                @Override
                public Thread newThread(@NonNull final Runnable runnable) {
                    return new Thread(runnable,
                            "HugeStreamReport" + threadCounter.getAndIncrement());
                }
            }, new ThreadPoolExecutor.DiscardPolicy());

    private long lastReportTime;
    private final LruCache<String, Long> usageCache = new LruCache<>(50);
    private final Collection<String> reportedKeys = new HashSet<>();

    @Override
    public void onImageLoaded(final String key, Bitmap bitmap) {
        // The size is computed on the calling thread, so the queued task captures only the key and
        // a number, not the bitmap.
        final long bitmapSize = FileWriter.getBitmapSize(bitmap);
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                reportIfOverThreshold();
                synchronized (ImageMemoryReporter.this) {
                    Long cachedSize = usageCache.get(key);
                    long newSize;
                    // Totals add up per key; a key evicted from the 50-entry cache starts again
                    // from zero.
                    if (cachedSize == null) {
                        newSize = bitmapSize;
                    } else {
                        newSize = cachedSize + bitmapSize;
                    }
                    usageCache.put(key, newSize);
                }
            }
        });
    }

    /**
     * Null tasks are ignored; a throwing task goes to LogUtils instead of ending the pool
     * thread.
     */
    public static void runOnExecutor(final Runnable task) {
        if (task != null) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        LogUtils.logThrowableOrRethrow(e, true);
                    }
                }
            });
        }
    }

    private void reportIfOverThreshold() {
        long current = SystemClock.uptimeMillis();

        // checks run at most once every five minutes
        synchronized (this) {
            // lastReportTime starts at 0, so no check runs until device uptime exceeds five
            // minutes.
            if (current - lastReportTime < 5 * 60 * 1000) {
                return;
            }
            lastReportTime = current;
        }

        // LruCache.snapshot returns a copy, so the loop is not affected by later puts.
        Map<String, Long> snapshot = usageCache.snapshot();
        synchronized (this) {
            for (Map.Entry<String, Long> entry : snapshot.entrySet()) {
                String key = entry.getKey();
                if (!reportedKeys.contains(key) && entry.getValue() > 1024 * 1024 * 1024) {
                    AnalyticsTracker.trackOversizedImage(key);
                    reportedKeys.add(key);
                }
            }
        }
    }

}
