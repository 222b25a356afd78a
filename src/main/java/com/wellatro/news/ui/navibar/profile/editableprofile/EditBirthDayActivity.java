/*
 * Lets the user set their birthday with a DatePicker built in code. onCreate loads the account's
 * stored date into the picker. The toolbar's right button writes the picked date back, saves the
 * account, posts a ProfileUpdateEvent on the default EventBus and closes the page.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import unnamed.GlobalDataCache;
import unnamed.ProfileUpdateEvent;

/**
 * Picks the user's birthday, kept in the account as yyyy-MM-dd.
 */
public class EditBirthDayActivity extends HipuBaseAppCompatActivity {
    private DatePicker picker;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditBirthDayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new DatePicker(this);
        // Caps the picker at the current moment, so no future birthday can be picked.
        picker.setMaxDate(System.currentTimeMillis());
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        // Splitting on '-' gives three parts for a yyyy-MM-dd value. A missing account or birthday
        // gives no parts, and the picker keeps today.
        String[] parts = account != null && account.birthday != null ? account.birthday.split("-") : new String[0];
        if (parts.length == 3) {
            try {
                // DatePicker months run from 0 to 11, so "1990-05-17" becomes updateDate(1990, 4,
                // 17).
                picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
                // A birthday in another form leaves the picker at today.
            }
        }
        setContentView(picker);
        setToolbarTitle(getString(R.string.edit_profile_birthday));
        setToolbarRightButtonText(getString(R.string.edit_profile_save));
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            // Adds the month back and zero-pads, using Locale.US so the digits stay ASCII: year
            // 1990, month 4, day 7 gives "1990-05-07".
            account.birthday = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
            account.save();
        }
        EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
        finish();
    }
}
