package unnamed;

/**
 * What the local-app diversion hands the local app when it opens it (a channel or a document to
 * show); opening the app through a pop-up clears it.
 */
public final class DiversionDataHolder {
    private static volatile String data = "";

    private DiversionDataHolder() {
    }

    public static void set(String value) {
        data = value;
    }
}
