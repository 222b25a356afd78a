package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * Helpers of the login and bind-mobile screens.
 */
public final class ActivityLauncher {

    /**
     * The login position of a refreshed cookie: cancelling that login creates a guest account
     * again.
     */
    public static final String ONE_CLICK_POSITION = NormalLoginPosition.COOKIE_FRFRESH.getPosition();

    /** How long the resend button of an SMS code stays disabled. */
    public static final long countDownMillis = 60 * 1000L;

    private ActivityLauncher() {
    }

    /**
     * Starts the screen for a result when the context is an activity; from any other context it
     * starts in a new task, with no result.
     */
    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Tells the user why a login failed: the server's message, or a general failure text. */
    public static void showLoginError(LoginError error) {
        String message = error != null ? error.getErrorMessage() : null;
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.show(R.string.login_failed, false);
        } else {
            ToastUtil2.show(message, false);
        }
    }

    /**
     * Tells the user the outcome of an SMS code request: code 0 says the code was sent, any other
     * code shows the server's message, or a general failure text.
     */
    public static void showMessage(int code, String message) {
        if (code == 0) {
            ToastUtil2.show(R.string.mobile_captcha_sent, true);
        } else if (TextUtils.isEmpty(message)) {
            ToastUtil2.show(R.string.operation_fail, false);
        } else {
            ToastUtil2.show(message, false);
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** An SMS code: at least 4 characters. */
    public static boolean isValidCode(String code) {
        return code != null && code.length() >= 4;
    }

    /** Checks a number as isValidMobile does and hands the reason of a refusal to the callback. */
    public static boolean validateMobile(String mobile, ErrorCallback callback) {
        if (TextUtils.isEmpty(mobile)) {
            callback.onError(ResourceUtils.getStringById(R.string.mobile_is_empty));
            return false;
        }
        if (!isValidMobile(mobile)) {
            callback.onError(ResourceUtils.getStringById(R.string.mobile_wrong));
            return false;
        }
        return true;
    }

    /** Checks an SMS code as isValidCode does and hands the reason of a refusal to the callback. */
    public static boolean validateCaptcha(String captcha, ErrorCallback callback) {
        if (TextUtils.isEmpty(captcha)) {
            callback.onError(ResourceUtils.getStringById(R.string.code_is_empty));
            return false;
        }
        if (!isValidCode(captcha)) {
            callback.onError(ResourceUtils.getStringById(R.string.code_length_wrong));
            return false;
        }
        return true;
    }

    /** The number with its spaces removed and the country code 86 in front. */
    public static String normalizeMobile(String mobile) {
        String digits = mobile == null ? "" : mobile.replace(" ", "");
        return digits.startsWith("86") ? digits : "86" + digits;
    }

    /** Splits a number 3-4-4 with the separator: "13812345678" gives "138 1234 5678". */
    public static String formatMobile(String mobile, String separator) {
        if (mobile == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mobile.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(separator);
            }
            builder.append(mobile.charAt(i));
        }
        return builder.toString();
    }

    /**
     * A timer of countDownMillis that disables the button and shows the seconds left, then enables
     * it again with the resend text. The caller starts it.
     */
    public static CountDownTimer createCountDownTimer(final TextView button) {
        return new CountDownTimer(countDownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                button.setText(button.getContext().getString(R.string.mobile_captcha_count_down_txt,
                        Long.toString(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(R.string.resend_code);
            }
        };
    }

    /** A tap anywhere on the input's frame puts the focus into its text field. */
    public static void bindInputLayout(View layout, final EditText editText) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /** Marks the frame that has the focus as selected and every other frame as not; null marks none. */
    public static void highlightInputLayout(View[] layouts, View selected) {
        for (View layout : layouts) {
            if (layout != null) {
                layout.setSelected(layout == selected);
            }
        }
    }

    /** The clear button shows while its field holds text. */
    public static void updateClearButton(int length, View clearButton) {
        clearButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Receives the text of a refused input. */
    public interface ErrorCallback {
        void onError(String errorMessage);
    }
}
