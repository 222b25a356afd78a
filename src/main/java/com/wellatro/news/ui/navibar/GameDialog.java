package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellatro.news.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfig2;
import unnamed.LoginStateEvent;

/**
 * Offers the mini-game list on the home page, once per run of the app and only while the server
 * turned the games on (AdConfig2). Playing asks the home screen to open the list (LoginStateEvent).
 */
public class GameDialog {

    private static boolean shown;

    private GameDialog() {
    }

    public static void show(Activity activity) {
        AdConfig2 config = AdConfig2.getInstance();
        if (shown || activity == null || activity.isFinishing() || !config.isGameEnabled()
                || TextUtils.isEmpty(config.getGameAppId()) || TextUtils.isEmpty(config.getGameToken())) {
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.game_dialog_title)
                .setMessage(R.string.game_dialog_message)
                .setPositiveButton(R.string.game_dialog_play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new LoginStateEvent(null));
                    }
                })
                .setNegativeButton(R.string.game_dialog_cancel, null)
                .show();
    }
}
