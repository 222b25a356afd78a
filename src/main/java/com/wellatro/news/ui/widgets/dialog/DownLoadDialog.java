/*
 * Builds a download progress dialog entirely in code: a status line, a horizontal progress bar
 * from 0 to 100, and a right-aligned row with a cancel and a hide button. The dialog cannot be
 * cancelled, so only the two buttons close it; each dismisses it first and then tells the optional
 * listener which was pressed. The caller feeds progress as a percentage through setProgress and
 * marks the end with setFinished.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Shows the progress of a download, with a cancel button (stops it) and a hide button (keeps it
 * running in the background).
 */
public class DownLoadDialog extends Dialog {

    /**
     * Hears the two buttons; the dialog closes after either.
     */
    public interface OnActionListener {
        void onCancelClick();

        void onHideClick();
    }

    private final ProgressBar progressBar;
    private final TextView statusView;
    private OnActionListener listener;

    public DownLoadDialog(Context context) {
        super(context, R.style.SimpleDialog);
        // Back key and outside touches do nothing, so the listener always hears one of the two
        // button actions.
        setCancelable(false);
        // 20dp in pixels, rounded; at density 2.0 that is 40 pixels, and the buttons get half of
        // it on top.
        int padding = Math.round(context.getResources().getDisplayMetrics().density * 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        statusView = new TextView(context);
        statusView.setText(R.string.download_dialog_downloading);
        statusView.setTextColor(Color.DKGRAY);
        root.addView(statusView);
        // The horizontal style gives a determinate bar; with a max of 100, a percentage can be set
        // directly.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.download_dialog_cancel);
        cancel.setPadding(padding, padding / 2, 0, 0);
        cancel.setOnClickListener(v -> {
            // Dismisses before calling the listener, so the listener finds the dialog already
            // closed.
            dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        TextView hide = new TextView(context);
        hide.setText(R.string.download_dialog_hide);
        hide.setPadding(padding, padding / 2, 0, 0);
        hide.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onHideClick();
            }
        });
        buttons.addView(cancel);
        buttons.addView(hide);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param progress the percentage done, 0 to 100
     */
    public void setProgress(float progress) {
        // Rounds to the nearest whole percent; 42.6 shows as 43.
        progressBar.setProgress(Math.round(progress));
    }

    /**
     * true tells the user the download is done.
     */
    public void setFinished(boolean finished) {
        // false switches the text back to downloading but leaves the progress bar where it was.
        statusView.setText(finished ? R.string.download_dialog_finished : R.string.download_dialog_downloading);
        if (finished) {
            progressBar.setProgress(100);
        }
    }
}
