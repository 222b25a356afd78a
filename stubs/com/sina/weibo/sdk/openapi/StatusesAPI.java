// Stand-in for the Weibo open API's status calls, which post to Weibo's server with the user's
// access token. Weibo's server is not reached from this build: a post is answered as failed, on
// the main thread, through the listener it was given.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    public StatusesAPI(Context context, String appKey, String accessToken) {
    }

    /** Posts the text. */
    public void update(String content, RequestListener listener) {
        fail(listener);
    }

    /** Posts the text with the picture at that address. */
    public void uploadUrlText(String content, String imageUrl, RequestListener listener) {
        fail(listener);
    }

    private static void fail(final RequestListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not reachable"));
            }
        });
    }
}
