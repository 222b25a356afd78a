package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.GlobalDataCache;
import unnamed.ProfileUpdateEvent;

/**
 * Edits the user's city, which is kept in the account.
 */
public class EditLocationActivity extends HipuBaseAppCompatActivity {
    private EditText input;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditLocationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        input = new EditText(this);
        input.setSingleLine(true);
        input.setText(account != null ? account.location : null);
        setContentView(input);
        setToolbarTitle(getString(R.string.edit_profile_city));
        setToolbarRightButtonText(getString(R.string.edit_profile_save));
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            account.location = input.getText().toString().trim();
            account.save();
        }
        EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
        finish();
    }
}
