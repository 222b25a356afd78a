/*
 * Carries the key that PushHistoryRepository hands to PushHistoryTaskLoader.loadTask.
 */
package unnamed;

public class PushHistoryRequest extends CardRequest2 {

    public final String key;

    public PushHistoryRequest() {
        key = "";
    }

    public PushHistoryRequest(String key) {
        this.key = key;
    }
}
