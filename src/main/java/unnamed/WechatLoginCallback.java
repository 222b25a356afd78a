/*
 * Receives a WeChat login's outcome; completion supplies a token and a user, both marked non-null.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface WechatLoginCallback {
    void onComplete(@NonNull WechatToken token, @NonNull WechatUser user);

    void onError(String error);

    void onCancel();
}
