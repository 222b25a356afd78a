/*
 * Signs the user in with QQ. login creates a Tencent instance from the share config's QQ app id,
 * wraps the caller's callback in an SDK listener, and, when the activity is an ActivityResultHost,
 * installs a receiver that hands the sign-in activity result back to the SDK. The SDK then reports
 * completion, error or cancel through that listener. Without a Tencent instance the error path
 * runs at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqLoginManager {
    /**
     * The receiver reads this field when the result arrives, so it forwards to the listener of the
     * most recent login call.
     */
    private IUiListener listener;

    public void login(Activity activity, QqLoginCallback callback) {
        Tencent tencent = Tencent.createInstance(ShareManager2.getInstance().getConfig().getQqAppId(), AppContextProvider.getContext());
        listener = createListener(callback);
        if (tencent != null) {
            if (activity instanceof ActivityResultHost) {
                final ActivityResultHost host = (ActivityResultHost) activity;
                host.setReceiver(new ActivityResultReceiver() {
                    @Override
                    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                        boolean success = Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                        // The receiver removes itself after the first result, so it handles one
                        // sign-in only.
                        host.setReceiver(null);
                        return success;
                    }
                });
            }
            tencent.login(activity, "all", listener);
        } else {
            // A null error becomes a QqLoginError with code -1 and null message and detail.
            listener.onError(null);
        }
    }

    @Nullable
    private static IUiListener createListener(final QqLoginCallback callback) {
        // Null callback gives a null listener.
        return callback == null ?
                null :
                new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        callback.onComplete(QqToken.parse(o));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        callback.onError(new QqLoginError(uiError));
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                };
    }
}
