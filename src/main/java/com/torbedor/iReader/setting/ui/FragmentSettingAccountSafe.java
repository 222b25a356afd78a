/*
 * Shows the account's phone state in one TextView that is the fragment's whole view: onPhoneBound
 * writes the number into it and onPhoneUnbound writes the bind-phone tip. Both calls take effect
 * only after onCreateView has created that view.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The reader's account safety settings: it shows the phone number bound to the account, or the
 * tip to bind one.
 */
public class FragmentSettingAccountSafe extends BaseFragment {
    boolean mPhoneBound;
    private TextView phoneView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        phoneView = new TextView(inflater.getContext());
        return phoneView;
    }

    void onPhoneBound(String number) {
        // Before onCreateView runs, phoneView is null, so a call made then is dropped and its text
        // is not kept for later.
        if (phoneView != null) {
            phoneView.setText(number);
        }
    }

    void onPhoneUnbound() {
        if (phoneView != null) {
            phoneView.setText(com.chaozh.iReaderFree.R.string.setting_bind_phone_tip);
        }
    }
}
