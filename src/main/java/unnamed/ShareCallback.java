package unnamed;

import com.wellatro.share2.YdSocialMedia;

/**
 * Told how a share went. The share code reports under several names; a listener overrides the
 * ones it needs. A failure told as an error reaches a listener that only overrides onFailure.
 */
public interface ShareCallback {
    default void onStart(YdSocialMedia media) {
    }

    default void onSuccess(YdSocialMedia media, String message) {
    }

    default void onFail(YdSocialMedia media, String message) {
    }

    default void onFailure(YdSocialMedia media, int code, String message) {
    }

    default void onError(YdSocialMedia media, int code, String message) {
        onFailure(media, code, message);
    }

    default void onCancel(YdSocialMedia media) {
    }
}
