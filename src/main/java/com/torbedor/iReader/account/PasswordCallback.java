/*
 * Callback for the start and the error-coded result of a password operation.
 */
package com.torbedor.iReader.account;

/**
 * 密码操作回调，包括密码修改，找回密码等
 */
public interface PasswordCallback {

    void onStart();
    void onResult(boolean success, int errCode);
}
