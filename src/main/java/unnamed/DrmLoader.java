package unnamed;

/**
 * Loads the DRM licence of one of the reader's books. DrmLoadCallback reports the request's end:
 * a failure sets errorCode and errorMessage, an answer is checked with verifyDrmData. The
 * licence checks themselves belong to the reader plug-in, which is not part of this build, so
 * every licence is refused and the outcome is only recorded.
 */
public class DrmLoader {

    int errorCode;
    String errorMessage;
    boolean cached;
    String filePath;
    String drmKey;
    private Boolean succeeded;

    /**
     * @return whether the book's content is encrypted; none is without the plug-in
     */
    boolean isEncrypted() {
        return false;
    }

    /**
     * @return whether the licence data is valid; never, without the plug-in
     */
    boolean verifyDrmData(String data) {
        return false;
    }

    void onSuccess() {
        succeeded = Boolean.TRUE;
    }

    void onFailure() {
        succeeded = Boolean.FALSE;
    }
}
