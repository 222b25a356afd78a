/*
 * Callback for a login's start, its result with an action code, and its cancellation.
 */
package com.torbedor.iReader.account;

/**
 * 登录回调
 */
public interface LoginCallback {
    void onStart();
    void onResult(boolean success, int accountAction);
    void onCancel();
}
