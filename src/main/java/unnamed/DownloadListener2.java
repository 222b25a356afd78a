package unnamed;

public interface DownloadListener2 {

    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
    }

    void download(String from, String to, DownloadCallback callback);
}
