/*
 * Each event has an empty default body, so a listener overrides only the ones it needs. Progress
 * events carry the url, the bytes done, the total bytes and the percent, and the finishing events
 * carry the file.
 */
package unnamed;

import java.io.File;

/**
 * Told how a file download goes; a listener overrides the events it needs.
 */
public interface DownloadCallback {
    default void onStart(String url, long alreadyDone, long total, float percent) {
    }

    default void onProgress(String url, long alreadyDone, long total, float percent) {
    }

    default void onPending(String url) {
    }

    default void onPause(String url, long alreadyDone, long total, float percent) {
    }

    default void onCancel(String url) {
    }

    default void onComplete(String url, File file) {
    }

    default void onFailed(String url, String reason) {
    }

    default void onDownloadSuccess(String url, File file) {
    }

    default void onDownloaded(String url, File file) {
    }
}
