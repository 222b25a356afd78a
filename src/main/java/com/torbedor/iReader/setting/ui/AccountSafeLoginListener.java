/*
 * Footer listener for the account-safety settings page: when the dialog footer reports event 11,
 * it starts the login screen from the fragment's activity with the requesting account source
 * attached, then plays a slide-in-from-bottom transition.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.AccountSource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

class AccountSafeLoginListener implements IDefaultFooterListener {
    final FragmentSettingAccountSafe settingFragment;
    final AccountSource launcher;

    AccountSafeLoginListener(FragmentSettingAccountSafe settingFragment, AccountSource launcher) {
        this.settingFragment = settingFragment;
        this.launcher = launcher;
    }

    @Override
    public void onEvent(int what, Object m) {
        // only event 11 opens the login page
        if (what == 1 || what != 11) {
            return;
        }
        Intent i = new Intent(settingFragment.getActivity(), LoginActivity.class);
        i.putExtra("LauncherBy", launcher);
        // Started from the activity rather than the fragment, so the login result is delivered to
        // the activity's onActivityResult under request code 28672.
        settingFragment.getActivity().startActivityForResult(i, 28672);
        Util.overridePendingTransition(settingFragment.getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
    }
}
