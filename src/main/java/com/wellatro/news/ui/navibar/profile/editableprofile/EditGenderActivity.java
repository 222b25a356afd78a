/*
 * Lets the user set their gender with two radio buttons built in code, one per label, and the
 * button matching the account's stored gender starts checked. The first change of choice writes
 * that label into the account, saves it, posts a ProfileUpdateEvent and closes the page.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.GlobalDataCache;
import unnamed.ProfileUpdateEvent;

/**
 * Picks the user's gender; the choice is kept in the account as its label and the page closes.
 */
public class EditGenderActivity extends HipuBaseAppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditGenderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        RadioGroup group = new RadioGroup(this);
        final String[] labels = {getString(R.string.edit_profile_male), getString(R.string.edit_profile_female)};
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are the index plus 1, so male is 1 and female is 2. The listener turns checkedId
            // back into a label index by subtracting 1, so these two must stay in step.
            button.setId(i + 1);
            button.setText(labels[i]);
            // The stored gender is compared with the localized label text, so a value stored in
            // another language matches neither button and none starts checked.
            button.setChecked(account != null && labels[i].equals(account.gender));
            group.addView(button);
        }
        // The listener is set only after every button is checked and added, so the initial check
        // is not taken as a choice that saves and closes the page.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads the account again at the moment of the tap instead of reusing the one seen
                // in onCreate.
                HipuAccount current = GlobalDataCache.getInstance().getAccount();
                if (current != null) {
                    current.gender = labels[checkedId - 1];
                    current.save();
                }
                EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
                finish();
            }
        });
        setContentView(group);
        setToolbarTitle(getString(R.string.edit_profile_gender));
    }
}
