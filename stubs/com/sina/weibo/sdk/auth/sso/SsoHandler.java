// Stand-in for the Weibo SDK's SsoHandler. The Weibo client is not installed in this build: a
// sign-in is answered as cancelled, on the main thread, through the listener it was given.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Nothing to finish: no sign-in was started. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
