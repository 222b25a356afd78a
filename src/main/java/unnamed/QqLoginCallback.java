/*
 * Receives the three outcomes of a QQ login; the token passed on completion may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface QqLoginCallback {
    void onComplete(@Nullable QqToken token);

    void onError(QqLoginError error);

    void onCancel();
}
