/*
 * Callback for a platform login's start and its result with error number and message.
 */
package com.torbedor.iReader.account;

/**
 * 第三方平台登录回调
 */
public interface PlatformLoginCallback {
    void onStart();
    void onResult(boolean success, int errno, String errmsg);
}
