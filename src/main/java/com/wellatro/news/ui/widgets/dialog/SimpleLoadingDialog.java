/*
 * Shows only a spinner, in the theme the caller passes, over a transparent window background.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner alone, shown while the user waits.
 */
public class SimpleLoadingDialog extends Dialog {

    public SimpleLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // Back press cannot close it, so the caller must dismiss it when the wait ends.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
