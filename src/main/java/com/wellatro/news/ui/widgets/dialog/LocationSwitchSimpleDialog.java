package com.wellatro.news.ui.widgets.dialog;

import android.content.Context;

/**
 * A SimpleDialog whose message has two lines, a first and a second, given together.
 */
public class LocationSwitchSimpleDialog extends SimpleDialog {

    public LocationSwitchSimpleDialog(Context context) {
        super(context);
    }

    public static class Builder extends SimpleDialog.Builder {

        /**
         * Shows first above second.
         */
        public Builder setContent(String first, String second) {
            setContent(first + "\n" + second);
            return this;
        }

        @Override
        public LocationSwitchSimpleDialog create(Context context) {
            LocationSwitchSimpleDialog dialog = new LocationSwitchSimpleDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            dialog.setContentView(buildContent(dialog, context));
            return dialog;
        }
    }
}
