package unnamed;

import android.widget.PopupWindow;

/**
 * The one ad feedback popup that may show at a time: a popup set while another shows closes it.
 */
public final class FeedbackPopupHolder {
    private static PopupWindow currentPopup;

    private FeedbackPopupHolder() {
    }

    /**
     * @param popup the popup showing now; null when none does
     */
    public static void setCurrentPopup(PopupWindow popup) {
        if (popup != null && currentPopup != null && currentPopup != popup && currentPopup.isShowing()) {
            currentPopup.dismiss();
        }
        currentPopup = popup;
    }
}
