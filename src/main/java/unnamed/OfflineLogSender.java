package unnamed;

/**
 * Holds the upload set-up of the offline action log and whether sending is on.
 */
public class OfflineLogSender {

    private ReportConfig reportConfig;
    private volatile boolean enabled;

    public void init(ReportConfig reportConfig) {
        this.reportConfig = reportConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
