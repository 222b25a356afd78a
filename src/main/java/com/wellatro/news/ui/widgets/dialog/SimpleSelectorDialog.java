package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A list of text items; tapping one hands the dialog and the item's text to the listener, which
 * decides whether to dismiss it.
 */
public class SimpleSelectorDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(Dialog dialog, String itemText);
    }

    public static class Builder {
        private String[] items = new String[0];
        private OnItemSelectedListener listener;

        public Builder setItems(String... items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create(Context context) {
            final String[] shown = items;
            final OnItemSelectedListener l = listener;
            final AlertDialog dialog = new AlertDialog.Builder(context).setItems(shown, null).create();
            // Set on the list itself, so that a tap does not dismiss the dialog by itself.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                            if (l != null) {
                                l.onItemSelected(dialog, shown[position]);
                            }
                        }
                    });
                }
            });
            return dialog;
        }
    }
}
