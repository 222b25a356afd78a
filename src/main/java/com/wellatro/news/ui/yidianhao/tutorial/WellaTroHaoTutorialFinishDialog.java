/*
 * Shows the dialog displayed when the tutorial finishes, with two buttons that forward taps to a
 * FinishDialogListener. Its layout is chosen when the dialog is created, using a night variant
 * when night mode is on. Neither button handler dismisses the dialog, so any closing is left to
 * the listener.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import unnamed.NightModeManager;

public class WellaTroHaoTutorialFinishDialog extends Dialog {
    private final FinishDialogListener listener;

    public WellaTroHaoTutorialFinishDialog(Context context, FinishDialogListener listener) {
        super(context, R.style.SimpleDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is checked only inside onCreate, so switching mode later does not change an
        // already created dialog.
        if (NightModeManager.getInstance().isNightMode()) {
            setContentView(R.layout.dialog_wellatro_hao_tutorial_finish_nt);
        } else {
            setContentView(R.layout.dialog_wellatro_hao_tutorial_finish);
        }
        TextView leftButton = (TextView) findViewById(R.id.left_button);
        TextView rightButton = (TextView) findViewById(R.id.right_button);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    /**
     * One listener serves both buttons and dispatches by view id. With a null listener, taps do
     * nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.left_button) {
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
            } else if (v.getId() == R.id.right_button) {
                if (listener != null) {
                    listener.onRightButtonClick();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface FinishDialogListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
