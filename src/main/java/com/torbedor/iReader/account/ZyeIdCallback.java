/*
 * Callback for a zyeid request's start and its result code.
 */
package com.torbedor.iReader.account;

/**
 * 阅读id请求回调
 */
public interface ZyeIdCallback {
    void onStart();
    void onResult(boolean success, int code);
}
