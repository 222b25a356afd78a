package unnamed;

/**
 * Reports what happens to an opened document.
 */
public final class DocEventHelper {

    private DocEventHelper() {
    }

    /**
     * The user left the document docId.
     */
    public static void onDocClosed(String docId) {
        Analytics.onEvent(null, "docClosed", "docid", docId);
    }
}
