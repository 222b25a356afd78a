package unnamed;

/**
 * Outcome of a push request: the response text on success, nothing on failure.
 */
public interface PushCallback {
    void onSuccess(String responseText);

    void onFailure();
}
