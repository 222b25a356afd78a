package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Compresses a picked video before upload. No video compression engine ships with this build, so
 * every request ends on the main thread with onFailed, and the caller goes on with the original
 * file.
 */
public class VideoCompressor {

    /**
     * The course of one compression.
     */
    public interface CompressListener {
        /** Started; the bundle may carry "video_duration". */
        void onStart(Bundle bundle);

        void onSuccess(String destPath);

        void onFailed();

        void onCanceled();
    }

    /**
     * A running compression.
     */
    public static class CompressTask {
        private boolean cancelled;

        /**
         * Stops the compression; a task stopped before it reports tells the listener onCanceled.
         */
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Compresses srcPath into destDir; mode and account select the engine's settings.
     */
    public static CompressTask compress(Context context, String srcPath, String destDir, int mode,
                                        final CompressListener listener, String account) {
        final CompressTask task = new CompressTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.cancelled) {
                    listener.onCanceled();
                } else {
                    listener.onFailed();
                }
            }
        });
        return task;
    }
}
