package com.wellatro.customwidgets.dialogframent;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialogFragment;

/**
 * Base of the panels that slide up from the bottom (share, font, timers, purchase). Its host can
 * hear the panel close through setOnDismissListener.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * @return true while the panel shows
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
