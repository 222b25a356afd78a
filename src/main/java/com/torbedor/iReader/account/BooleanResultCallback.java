/*
 * Callback giving a success flag together with a separate boolean result.
 */
package com.torbedor.iReader.account;

/**
 * 布尔回调
 */
public interface BooleanResultCallback {
    void onResult(boolean success, boolean result);
}
