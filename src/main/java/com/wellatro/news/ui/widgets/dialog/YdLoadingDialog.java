/*
 * Builds in code a dark translucent box with a spinner over a line of white text, which starts as
 * the default loading message; setMessage and setLoadingText replace that text on the kept
 * TextView.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A spinner with a short message, shown while the user waits.
 */
public class YdLoadingDialog extends Dialog {

    private final TextView messageView;

    public YdLoadingDialog(Context context) {
        super(context, R.style.SimpleLoadingDialog);
        // 16 dp in pixels: at density 3.0 the box gets 48 px on each side and the text 24 px above
        // the spinner.
        int padding = Math.round(context.getResources().getDisplayMetrics().density * 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // ARGB black with alpha 0xCC, about 80% opaque.
        root.setBackgroundColor(0xCC000000);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setText(R.string.loading_dialog_message);
        root.addView(messageView);
        setContentView(root);
        // Clearing the window background leaves the dark box as the only visible frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Same as setMessage.
     */
    public void setLoadingText(String text) {
        setMessage(text);
    }
}
