package com.torbedor.iReader.app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.torbedor.iReader.app.APP;

/**
 * Base of the reader's own activities.
 */
public class ActivityBase extends FragmentActivity {

    /** True when this activity's window draws under a translucent status bar. */
    public boolean isTransparentStatusBarAble() {
        return (getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /** True while APP's progress dialog is showing over this activity. */
    public boolean isDialogProgressShown() {
        return APP.isProgressDialogShown(this);
    }

    /** The cancel listener of the progress dialog showing over this activity, or null. */
    public Object getDialogProgressListener() {
        return APP.getProgressDialogListener(this);
    }
}
