/*
 * Hosts the two steps of a bound-mobile change in one container and moves between them through the
 * two listener callbacks. onCreate adds step 1, step 1's success swaps in step 2 with step 1's
 * result, and step 2's finish closes the whole screen.
 */
package com.wellatro.news.ui.settings.bindMobile.changeBindMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BindMobileStep1Result;
import unnamed.ChangeBindMobileStep1Fragment;
import unnamed.ChangeBindMobileStep2Fragment;

/**
 * Changes the bound mobile in two steps: step 1 takes both numbers and the image captcha and sends
 * the code, step 2 binds the new number with it. Step 2 goes on the back stack.
 */
public class ChangeBindMobileActivity extends HipuBaseAppCompatActivity implements
        ChangeBindMobileStep1Fragment.ChangeBindMobileStep1Listener,
        ChangeBindMobileStep2Fragment.BindMobileStep2Listener {

    public static void launch(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, ChangeBindMobileActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_fragment_activity_layout);
        setToolbarTitle(getString(R.string.change_bind_mobile));
        // Only on a fresh start: after recreation the fragment manager restores the shown step
        // itself, and adding here would stack a second step 1.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ChangeBindMobileStep1Fragment.newInstance(this))
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onChangeBindMobileStep1Success(BindMobileStep1Result result) {
        // addToBackStack lets Back return from step 2 to step 1, and the state-loss commit lets
        // the swap run even after the state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ChangeBindMobileStep2Fragment.newInstance(result, this))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBindMobileStep2Finish(boolean success) {
        // The flag is not read: the screen closes on either outcome, sliding out to the right.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
}
