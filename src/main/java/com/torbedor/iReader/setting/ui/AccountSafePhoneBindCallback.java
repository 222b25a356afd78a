/*
 * Callback for a user-info lookup on the account-safety page: it shows a progress dialog while the
 * request runs, then records in the fragment whether a phone number is bound and tells the
 * fragment which state to show.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.UserInfoCallback;
import com.torbedor.iReader.app.APP;

class AccountSafePhoneBindCallback implements UserInfoCallback {
    final FragmentSettingAccountSafe fragment;

    AccountSafePhoneBindCallback(FragmentSettingAccountSafe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void onResult(boolean success, Bundle bundle) {
        APP.hideProgressDialog();
        String number = null;
        if (success) {
            number = bundle.getString("phone");
            // A success whose "phone" value is missing or empty is handled like a failure, leaving
            // mPhoneBound false.
            if (TextUtils.isEmpty(number)) {
                fragment.mPhoneBound = false;
                number = APP.getString(R.string.setting_bind_phone_tip);
            } else {
                fragment.mPhoneBound = true;
            }
        } else {
            fragment.mPhoneBound = false;
            number = APP.getString(R.string.setting_bind_phone_tip);
        }
        // onPhoneBound only ever receives a non-empty number read from the bundle.
        if (fragment.mPhoneBound)
            fragment.onPhoneBound(number);
        else
            fragment.onPhoneUnbound();
    }
}
