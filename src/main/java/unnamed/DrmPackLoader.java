package unnamed;

/**
 * Loads the DRM licences of a pack of chapters of the reader. DrmPackCallback reports the
 * request's end and checks the answer with verifyPackData; without the reader plug-in no licence
 * is valid, so the outcome is only recorded.
 */
public class DrmPackLoader {

    private Boolean succeeded;

    boolean verifyPackData(String data) {
        return false;
    }

    void onPackSuccess() {
        succeeded = Boolean.TRUE;
    }

    void onPackFailed() {
        succeeded = Boolean.FALSE;
    }
}
