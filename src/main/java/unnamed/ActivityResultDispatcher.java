package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.wellatro.news.R;

/**
 * The QR code helpers: drawing a QR code (the user's code, the QR of a shared text image),
 * reading one from a picture, and the scan screen with its result. They need a QR engine
 * (zxing), which is not part of this build: QR is not supported, so the screens that draw or read
 * codes say so, no scan is started, and no scan result ever comes back to dispatch.
 */
public class ActivityResultDispatcher {

    private ActivityResultDispatcher() {
    }

    /** Whether QR codes can be drawn and read. */
    public static boolean isQrSupported() {
        return false;
    }

    /** Whether a selected text can be shared as an image with the QR code of its page. */
    public static boolean isTextShareEnabled() {
        return isQrSupported();
    }

    /** The QR code of content, size pixels square; null without QR support. */
    public static Bitmap createQrBitmap(String content, int size) {
        return null;
    }

    /**
     * The image a selected text is shared as: the title, the text and the QR code of shareUrl;
     * null without QR support.
     */
    public static Bitmap createShareBitmap(String title, String content, String shareUrl, Context context) {
        return null;
    }

    /** The text of the QR code in the picture; null when there is none or QR is not supported. */
    public static String decodeQrCode(Bitmap bitmap) {
        return null;
    }

    /** Opens the scan screen; without QR support it tells the user it cannot. */
    public static void startScan(Activity activity) {
        ToastUtil2.show(R.string.zxing_failed, false);
    }

    /** Handles the scan screen's result; nothing to handle without QR support. */
    public static void dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void dispatchResult(Activity activity, int requestCode, int resultCode, Intent data) {
        dispatch(activity, requestCode, resultCode, data);
    }
}
