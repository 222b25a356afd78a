/*
 * Callback for a bind operation's start and its result, including bind and merge states.
 */
package com.torbedor.iReader.account;

/**
 * 绑定回调
 */
public interface BindCallback {
    void onStart();
    void onResult(boolean success, int errCode, String errMsg, int bindState, int mergeState);
}
