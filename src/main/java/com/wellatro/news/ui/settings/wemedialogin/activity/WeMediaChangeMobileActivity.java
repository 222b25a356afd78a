/*
 * Keeps the values of the three steps in the activity, so that each step fragment moveTo builds
 * gets what the earlier steps set: step 1 gets the old number, and step 2 gets all three. The
 * values survive recreation through onSaveInstanceState, while the fragment manager restores the
 * shown step itself.
 */
package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChangeMobileStep1Fragment;
import unnamed.ChangeMobileStep2Fragment;
import unnamed.OldMobileVerifyFragment;

/**
 * Changes the mobile of a we-media account in three steps: step 0 verifies the old number, step 1
 * takes the new number and the image captcha, step 2 verifies the new number's SMS code. The steps
 * hand their input over through the setters before moveTo.
 */
public class WeMediaChangeMobileActivity extends HipuBaseAppCompatActivity {
    private String oldPhone;
    private String newPhone;
    private String imageCaptcha;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WeMediaChangeMobileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_fragment_activity_layout);
        setToolbarTitle(getString(R.string.change_bind_mobile));
        // A fresh start shows step 0. On recreation the restored fragment stays, and only the
        // values are read back, under the keys onSaveInstanceState writes.
        if (savedInstanceState == null) {
            moveTo(0);
        } else {
            oldPhone = savedInstanceState.getString("old_phone");
            newPhone = savedInstanceState.getString("new_phone");
            imageCaptcha = savedInstanceState.getString("image_captcha");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("old_phone", oldPhone);
        outState.putString("new_phone", newPhone);
        outState.putString("image_captcha", imageCaptcha);
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setImageCaptcha(String imageCaptcha) {
        this.imageCaptcha = imageCaptcha;
    }

    /**
     * Any step other than 1 or 2, such as 0 or 5, shows the old-number check. The replace adds
     * nothing to the back stack, so Back leaves the whole screen rather than going to the previous
     * step.
     */
    public void moveTo(int step) {
        Fragment fragment;
        if (step == 2) {
            fragment = ChangeMobileStep2Fragment.newInstance(oldPhone, newPhone, imageCaptcha);
        } else if (step == 1) {
            fragment = ChangeMobileStep1Fragment.newInstance(oldPhone);
        } else {
            fragment = new OldMobileVerifyFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
