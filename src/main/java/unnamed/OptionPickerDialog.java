/*
 * Shows the options array, kept as given, in an AlertDialog item list. Each call to show builds a
 * new dialog, and a tap reports to whichever listener is set at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A dialog listing options; picking one reports its index and text to the listener and closes
 * the dialog.
 */
public class OptionPickerDialog {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int which, String option);
    }

    private final Context context;
    private final String[] options;
    private OnOptionSelectedListener listener;

    public OptionPickerDialog(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a tap still closes the dialog.
                        if (listener != null) {
                            // which indexes the same array given to setItems, so options[which] is
                            // the tapped text.
                            listener.onOptionSelected(which, options[which]);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
