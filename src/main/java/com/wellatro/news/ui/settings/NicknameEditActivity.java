/*
 * Shows the account's nickname in a single-line box that fills the screen. The toolbar save button
 * sends the trimmed name to the server off the main thread. Only when the server accepts it does
 * the code write the name into the account, call save, post a ProfileUpdateEvent and close. A
 * failure shows a toast and leaves the screen open with the typed name.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.FeedbackApi;
import unnamed.GlobalDataCache;
import unnamed.ProfileUpdateEvent;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * Edits the user's nickname: the new name is sent to the server (user/set-nickname) and, once
 * the server takes it, kept in the account.
 */
public class NicknameEditActivity extends HipuBaseAppCompatActivity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        input = new EditText(this);
        input.setSingleLine(true);
        // With no account, the box starts empty.
        input.setText(account != null ? account.nickname : null);
        setContentView(input);
        setToolbarTitle(getString(R.string.edit_profile_nickname));
        setToolbarRightButtonText(getString(R.string.edit_profile_save));
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        // Final so the success callback can use it. Because it is the trimmed value that was sent,
        // the account stores exactly what the server received.
        final String name = input.getText().toString().trim();
        // An empty or spaces-only name sends nothing and shows no message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ServiceCache.create(FeedbackApi.class).setNickname(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmptyBean>() {
                    @Override
                    public void accept(EmptyBean bean) {
                        // The account is read again when the response arrives, not captured
                        // earlier, so the name goes into whatever account is current then. If
                        // there is none, nothing is stored locally.
                        HipuAccount account = GlobalDataCache.getInstance().getAccount();
                        if (account != null) {
                            account.nickname = name;
                            account.save();
                        }
                        // Posted only after the server accepted the name, and just before the
                        // screen closes.
                        EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil2.showToast(R.string.operation_fail, false);
                    }
                });
    }
}
