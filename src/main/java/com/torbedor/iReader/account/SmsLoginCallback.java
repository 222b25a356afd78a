/*
 * Callback for an SMS login's start and result: code, message, token, and new-user and bind-self
 * flags.
 */
package com.torbedor.iReader.account;

/**
 * 发送短信验证码登录回调
 */
public interface SmsLoginCallback {

    void onStart();
    void onResult(boolean success, String userName, int resultCode, String resultMsg,
                  String token, boolean isNewUser, boolean isBindMe);
}
