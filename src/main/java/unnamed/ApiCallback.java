package unnamed;

/**
 * Told the result of an API request; also asked for the access token a request carries.
 */
public interface ApiCallback {
    default void onResult(ApiResponse response) {
    }

    default String getAccessToken() {
        return null;
    }

    /** The request was cancelled before it answered. */
    default void onCancel() {
    }
}
