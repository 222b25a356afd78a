/*
 * Gives many entry points that each end in show(Context, String, int), which drops empty text and
 * makes the toast on the main thread. The String and @StringRes forms without a context use
 * AppContext.getInstance(). The error, network and coin helpers look up string resources and pass
 * the text down the same path. runOnMain is the single place that picks the thread, so each toast
 * is made on the main looper whatever thread calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.wellatro.news.R;

/**
 * Shows short toasts from any thread, on the application context unless a context is given.
 * <p>
 * The success flag of the (text, success) forms tells a confirmation (true) from a failure
 * (false); both show the same plain toast.
 */
public final class ToastUtil2 {

    /**
     * Bound to the main looper once, so a call from any background thread can post its toast
     * there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil2() {
    }

    public static void show(String text) {
        // Uses the application instance as the context; show then asks it for its application
        // context before making the toast.
        show(AppContext.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, boolean success) {
        show(text);
    }

    public static void show(@StringRes int textRes, boolean success) {
        show(AppContext.getInstance().getString(textRes));
    }

    public static void showToast(String text, boolean success) {
        show(text);
    }

    public static void showToast(@StringRes int textRes, boolean success) {
        show(textRes, success);
    }

    public static void showText(String text, boolean success) {
        show(text);
    }

    public static void showMessage(String text, boolean success) {
        show(text);
    }

    public static void showMessageRes(@StringRes int textRes, boolean success) {
        show(textRes, success);
    }

    public static void showTip(@StringRes int textRes) {
        show(textRes, true);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void show(Context context, final String text, final int duration) {
        // Null or empty text shows nothing, so a missing message or a resource formatted to "" is
        // dropped quietly.
        if (text == null || text.isEmpty()) {
            return;
        }
        // Taking the application context means the posted Runnable does not keep an Activity alive
        // if it is destroyed before the toast shows.
        final Context appContext = context.getApplicationContext();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Runs inside runOnMain, so on a background caller this happens later on the main
                // thread and the caller does not wait for it.
                Toast.makeText(appContext, text, duration).show();
            }
        });
    }

    /**
     * Shows text at gravity, moved by xOffset and yOffset pixels.
     */
    public static void showWithGravity(final String text, final int gravity, final int xOffset, final int yOffset) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Has no context parameter, so it always uses the application instance.
        final Context appContext = AppContext.getInstance();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
                // Gravity and offsets must be set before show() to take effect.
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
    }

    /**
     * @return the message for an error code the server returned
     */
    public static String getErrorMessage(int errorCode) {
        // The code is passed as a format argument of the resource string, so the message text
        // comes from the resource and not from the server.
        return AppContext.getInstance().getString(R.string.toast_server_error, errorCode);
    }

    public static void showServerError(int errorCode) {
        show(getErrorMessage(errorCode));
    }

    public static void showErrorToast(int errorCode) {
        showServerError(errorCode);
    }

    public static void showErrorToast() {
        show(R.string.toast_default_error, false);
    }

    public static void showDefaultError() {
        show(R.string.toast_default_error, false);
    }

    public static void showNetworkError() {
        show(R.string.toast_network_error, false);
    }

    public static void showNetworkUnavailable() {
        show(R.string.toast_network_unavailable, false);
    }

    /**
     * Tells the user the coins they earned.
     */
    public static void showCoinToast(int coins) {
        // Formats the coin count into the resource string the same way getErrorMessage formats the
        // error code.
        show(AppContext.getInstance().getString(R.string.toast_coin, coins));
    }

    /**
     * On the main thread the action runs at once, inside the caller's call; elsewhere it is posted
     * to MAIN and runs on a later turn of the main loop.
     */
    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
