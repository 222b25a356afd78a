package unnamed;

/**
 * The app's upload set-up of the offline action log; ActionUploader does the uploading.
 */
public class UploaderProvider implements ReportConfig {

    private static final UploaderProvider instance = new UploaderProvider();

    private UploaderProvider() {
    }

    public static UploaderProvider getInstance() {
        return instance;
    }
}
