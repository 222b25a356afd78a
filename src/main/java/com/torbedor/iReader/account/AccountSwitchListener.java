/*
 * Callback receiving the previous and new user names after an account switch.
 */
package com.torbedor.iReader.account;

/**
 * 账户切换回调
 */
public interface AccountSwitchListener {
   void onAccountChanged(String oldUserName, String newUserName);
}
