// Stand-in for the Weibo SDK's WeiboException, the error a sign-in or a Weibo API call reports.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }
}
