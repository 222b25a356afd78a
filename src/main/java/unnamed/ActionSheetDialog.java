/*
 * newInstance puts the labels into the fragment arguments, which the framework keeps across
 * recreation, but keeps the listener only in a field, which it does not. onCreate closes a dialog
 * that comes back without its listener. onCreateDialog shows the labels from the arguments as an
 * AlertDialog list, and taps and cancels reach the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A list of choices; the listener hears the chosen item (its index and label), or the cancel.
 */
public class ActionSheetDialog extends DialogFragment {

    public interface ChoiceDialogListener {
        void onItemSelected(int which, String item);

        void onCancel();
    }

    private ChoiceDialogListener listener;

    public static ActionSheetDialog newInstance(String[] items, ChoiceDialogListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        dialog.setArguments(args);
        // Set only here, so a dialog built with the plain constructor has no listener and closes
        // itself in onCreate.
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored with a recreated activity, the dialog has lost its caller's listener: it closes
        // rather than offer choices that nobody hears.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments() == null ? new String[0] : getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which indexes the same array the list shows, so the label matches
                            // the tapped row.
                            listener.onItemSelected(which, items[which]);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A tap dismisses the dialog rather than cancelling it, so the listener hears either a
        // selection or onCancel, never both.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
