package unnamed;

/**
 * Sends the reader's launch report to url once the delay set by SyncReporter.reportDelayed is
 * over.
 */
class DelayedReportTask implements Runnable {
    private final String url;

    DelayedReportTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        SyncReporter.reportLaunch(url);
    }
}
