/*
 * A download from one place to another, with success or failure reported.
 */
package unnamed;

public interface ResourceDownloader {

    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
    }

    void download(String from, String to, DownloadCallback callback);
}
