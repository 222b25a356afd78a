package unnamed;

/**
 * Resumes, once a verified account is back online, the downloads that wait for a connection.
 * Nothing in this build queues such a download, so start finds nothing to resume.
 */
public class DownloadScheduler {

    private static final DownloadScheduler instance = new DownloadScheduler();

    private DownloadScheduler() {
    }

    public static DownloadScheduler getInstance() {
        return instance;
    }

    public void start() {
    }
}
