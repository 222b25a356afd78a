package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.wellatro.account.R;

/**
 * The checks, prompts and result toasts shared by the mobile binding screens.
 */
public final class BindMobileDialogs {

    private BindMobileDialogs() {
    }

    /**
     * Returns true when the number is refused, after the listener got the reason; the prefix names
     * which number it is ("当前", "新", or empty).
     */
    public static boolean checkMobile(String mobile, String prefix, ErrorToastListener listener) {
        String digits = mobile == null ? "" : mobile.replace(" ", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        if (TextUtils.isEmpty(digits)) {
            listener.onError(prefix + ResourceUtils.getStringById(R.string.mobile_is_empty));
            return true;
        }
        if (!ActivityLauncher.isValidMobile(digits)) {
            listener.onError(prefix + ResourceUtils.getStringById(R.string.mobile_wrong));
            return true;
        }
        return false;
    }

    /** Shows the server's question (e.g. the number belongs to another account) with OK and cancel. */
    public static void showConfirmDialog(Context context, String message, final DialogCallback callback) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .show();
    }

    /** The coins the binding earned, or the plain success text. */
    public static void showBindSuccess(BindMobileStep2Response response) {
        if (response != null && response.getCoinItem().coinflag && response.getCoinItem().coinNum > 0) {
            ToastUtil2.showCoinToast(response.getCoinItem().coinNum);
        } else {
            ToastUtil2.show(R.string.mobile_bind_success, true);
        }
    }

    /** The server's message, or the general failure text. */
    public static void showBindFailure(BindMobileStep2Response response) {
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            ToastUtil2.show(response.getMessage(), false);
        } else {
            ToastUtil2.show(R.string.operation_fail_retry, false);
        }
    }

    public interface ErrorToastListener {
        void onError(String msg);
    }

    public interface DialogCallback {
        void onConfirm();
    }

    /** Hears the binding results of a presenter that has no view. */
    public interface Listener {
        void onSuccess(BindMobileStep2Response response);

        void onFailure(BindMobileStep2Response response);
    }
}
