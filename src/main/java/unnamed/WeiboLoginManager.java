/*
 * Signs in with Sina Weibo through the SDK's SSO handler, set up with the app key, redirect url
 * and scope from the share config. When the activity is an ActivityResultHost, a one-time receiver
 * hands the authorization activity's result back to that handler. The SDK's answers go through a
 * wrapper that brings each one onto the main thread. There the callback gets the token parsed from
 * the bundle, an error message, or a cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginManager {
    /**
     * Kept in a field so the receiver hands the result to the same handler that started the
     * authorization; each login replaces it.
     */
    private SsoHandler ssoHandler;

    public void startLogin(final Activity activity, WeiboLoginCallback callback) {
        ShareConfig configuration = ShareManager2.getInstance().getConfig();
        AuthInfo authInfo = new AuthInfo(activity, configuration.getWeiboAppKey(), configuration.getWeiboRedirectUrl(), configuration.getWeiboScope());
        ssoHandler = new SsoHandler(activity, authInfo);
        // Only a host activity gets a receiver; for any other activity this code does not forward
        // the result to the handler.
        if (activity instanceof ActivityResultHost) {
            final ActivityResultHost host = (ActivityResultHost) activity;
            host.setReceiver(new ActivityResultReceiver() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // request code of the Weibo SSO authorization
                    if (requestCode == 32973) {
                        ssoHandler.authorizeCallBack(32973, resultCode, data);
                        // The receiver removes itself after its one result, so later results of
                        // this activity are no longer taken here.
                        host.setReceiver(null);
                        return true;
                    } else {
                        // Results of other request codes return false, so the host handles them
                        // itself.
                        return false;
                    }
                }
            });
        }

        WeiboAuthListener authListener = wrapListener(callback);
        ssoHandler.authorize(authListener);
    }

    @Nullable
    private static WeiboAuthListener wrapListener(final WeiboLoginCallback callback) {
        return callback == null ?
                null :
                new WeiboAuthListenerWrapper(new WeiboAuthListener() {
                    @Override
                    public void onComplete(Bundle bundle) {
                        // The callback gets the token parsed from the SDK's answer bundle.
                        callback.onComplete(WeiboToken.parse(bundle));
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
    }

    /**
     * Delivers every answer to the delegate on the main thread. With a null delegate, every answer
     * is dropped.
     */
    static class WeiboAuthListenerWrapper implements WeiboAuthListener {
        private final WeiboAuthListener delegate;

        WeiboAuthListenerWrapper(WeiboAuthListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onComplete(final Bundle bundle) {
            if (null != delegate) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onComplete(bundle);
                    }
                });
            }
        }

        @Override
        public void onWeiboException(final WeiboException exception) {
            if (null != delegate) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onWeiboException(exception);
                    }
                });
            }
        }

        @Override
        public void onCancel() {
            if (null != delegate) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onCancel();
                    }
                });
            }
        }

        private static void postToMain(@Nullable Runnable runnable) {
            if (runnable != null) {
                // Off the main thread, the answer is posted to a main-looper handler and runs
                // later. On the main thread it runs at once, before this call returns.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(runnable);
                } else {
                    runnable.run();
                }
            }
        }
    }
}
