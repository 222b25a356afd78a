/*
 * Callback that marks the start of verification and asks whether to continue.
 */
package com.torbedor.iReader.account;

/**
 * 验证回调
 */
public interface VerifyCallback {

    void onStart();
    boolean canContinue();
}
