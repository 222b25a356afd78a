package unnamed;

/**
 * Where the offline action log is uploaded to; the application passes UploaderProvider.
 */
public interface ReportConfig {
}
