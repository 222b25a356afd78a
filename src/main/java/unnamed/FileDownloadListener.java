package unnamed;

import java.io.File;

/**
 * Told how a file download (an image, an apk) goes. The downloader tells every name below for
 * each step, so a listener overrides the names it listens with.
 */
public interface FileDownloadListener {

    default void onPending(String url) {
    }

    default void onStart(String url, long currentBytes, long totalBytes, float progress) {
    }

    default void onProgress(String url, long currentBytes, long totalBytes, float progress) {
    }

    default void onPause(String url) {
    }

    default void onCancel(String url) {
    }

    /** The download starts again after a failed attempt, from the bytes already there. */
    default void onRetry(String url, long currentBytes, long totalBytes, float progress) {
    }

    /** The download ended with the file. */
    default void onSuccess(String url, File file) {
    }

    default void onComplete(String url, File file) {
    }

    default void onFinish(String url, File file) {
    }

    default void onFinished(String url, File file) {
    }

    default void onImageLoaded(String url, File file) {
    }

    /** The download failed, for that reason. */
    default void onFailed(String url, String reason) {
    }

    default void onFailure(String url, String reason) {
    }

    default void onError(String url, String reason) {
    }
}
