/*
 * Receives a Weibo login's outcome: a token, an error message, or cancellation.
 */
package unnamed;

public interface WeiboLoginCallback {
    void onComplete(WeiboToken token);

    void onError(String error);

    void onCancel();
}
