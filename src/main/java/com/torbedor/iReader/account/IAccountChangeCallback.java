package com.torbedor.iReader.account;

/**
 * Told when the reader's account changes from one user to another: before and after the switch.
 */
public interface IAccountChangeCallback {
    void onBeforeAccountChange(String oldUser, String newUser);

    void onAfterAccountChange(String oldUser, String newUser);
}
