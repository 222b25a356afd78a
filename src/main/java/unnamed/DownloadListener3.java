package unnamed;

/**
 * Told when a reader download task ends: whether it succeeded, and what it brought (the answer
 * text of an info request, or the downloaded chapter).
 */
public interface DownloadListener3 {
    void onDownloadResult(DownloadTask task, boolean isSuccess, Object param);
}
