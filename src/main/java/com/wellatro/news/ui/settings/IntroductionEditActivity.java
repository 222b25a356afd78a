/*
 * Shows the account's introduction in a three-line edit box that fills the screen. The toolbar
 * save button writes the trimmed text into the account, calls save on it, posts a
 * ProfileUpdateEvent and closes the screen. No server request is made here.
 */
package com.wellatro.news.ui.settings;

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
 * Edits the user's short introduction, which is kept in the account.
 */
public class IntroductionEditActivity extends HipuBaseAppCompatActivity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        input = new EditText(this);
        input.setMinLines(3);
        // With no account, the box starts empty.
        input.setText(account != null ? account.introduction : null);
        setContentView(input);
        setToolbarTitle(getString(R.string.edit_profile_introduction));
        setToolbarRightButtonText(getString(R.string.edit_profile_save));
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            // The text is trimmed before it is stored. An empty box is accepted and stored as an
            // empty introduction.
            account.introduction = input.getText().toString().trim();
            account.save();
        }
        EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
        finish();
    }
}
