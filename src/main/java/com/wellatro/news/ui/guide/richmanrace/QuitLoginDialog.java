package com.wellatro.news.ui.guide.richmanrace;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.wellatro.account.R;

/**
 * Asks a user who came from the rich-man race whether to leave the login (or the mobile binding)
 * and lose the chance to play. The listener hears true for leaving and false for staying.
 */
public class QuitLoginDialog {
    private final Context context;
    private final boolean bindMobile;
    private final OnQuitChoiceListener listener;

    public QuitLoginDialog(Context context, boolean bindMobile, OnQuitChoiceListener listener) {
        this.context = context;
        this.bindMobile = bindMobile;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(bindMobile ? R.string.quit_bind_mobile_tip : R.string.quit_login_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.quit_login_stay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitChoice(false);
                    }
                })
                .setNegativeButton(R.string.quit_login_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitChoice(true);
                    }
                })
                .show();
    }

    public interface OnQuitChoiceListener {
        void onQuitChoice(boolean immediateCancel);
    }
}
