package unnamed;

/**
 * The answer to a notification's content request: the content, or a failure.
 */
public interface NotificationRequestCallback {
    void onSuccess(String str);

    void onFailure();
}
