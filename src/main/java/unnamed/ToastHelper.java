package unnamed;

import android.content.Context;

/**
 * Toasts for failed favorite actions.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * Codes above 699 show the server's error text; any other code (-1 for a common error) shows
     * the plain favorite failure.
     */
    public static void showFavoriteError(Context context, int errorCode) {
        if (errorCode > 699) {
            ToastUtil2.showToast(ToastUtil2.getErrorMessage(errorCode), false);
        } else {
            ToastUtil2.showToast("\u6536\u85cf\u5931\u8d25", false);
        }
    }

    /** Shows the error text for a failed task's code. */
    public static void showError(Context context, int errorCode) {
        ToastUtil2.showServerError(errorCode);
    }
}
