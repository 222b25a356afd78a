package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellatro.news.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The QR code helpers: drawing a QR code (the user's code, the QR of a shared text image) and
 * reading one from a picture, with zxing. There is no scan screen (it needs the camera scanner),
 * so no scan is started and no scan result ever comes back to dispatch.
 */
public class ActivityResultDispatcher {
    private static final int SHARE_WIDTH = 720;
    private static final int SHARE_PADDING = 48;
    private static final int SHARE_QR_SIZE = 240;

    private ActivityResultDispatcher() {
    }

    /** Whether QR codes can be drawn and read. */
    public static boolean isQrSupported() {
        return true;
    }

    /** Whether a selected text can be shared as an image with the QR code of its page. */
    public static boolean isTextShareEnabled() {
        return isQrSupported();
    }

    /** The QR code of content, size pixels square, black on white; null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The image a selected text is shared as: the title (when there is one) and the text on white,
     * with the QR code of shareUrl below them; null when the QR code cannot be drawn.
     */
    public static Bitmap createShareBitmap(String title, String content, String shareUrl, Context context) {
        Bitmap qr = createQrBitmap(shareUrl, SHARE_QR_SIZE);
        if (qr == null) {
            return null;
        }
        int textWidth = SHARE_WIDTH - 2 * SHARE_PADDING;
        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(44);
        titlePaint.setFakeBoldText(true);
        TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setTextSize(36);
        StaticLayout titleLayout = TextUtils.isEmpty(title) ? null
                : new StaticLayout(title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        StaticLayout contentLayout = new StaticLayout(content == null ? "" : content, contentPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.3f, 0, false);
        int titleHeight = titleLayout == null ? 0 : titleLayout.getHeight() + SHARE_PADDING / 2;
        int height = SHARE_PADDING + titleHeight + contentLayout.getHeight() + SHARE_PADDING + qr.getHeight() + SHARE_PADDING;
        Bitmap bitmap = Bitmap.createBitmap(SHARE_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(SHARE_PADDING, SHARE_PADDING);
        if (titleLayout != null) {
            titleLayout.draw(canvas);
            canvas.translate(0, titleHeight);
        }
        contentLayout.draw(canvas);
        canvas.translate(0, contentLayout.getHeight() + SHARE_PADDING);
        canvas.drawBitmap(qr, (textWidth - qr.getWidth()) / 2f, 0, null);
        return bitmap;
    }

    /** The text of the QR code in the picture; null when there is none. */
    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binary).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Opens the scan screen; there is none, so it tells the user it cannot. */
    public static void startScan(Activity activity) {
        ToastUtil2.show(R.string.zxing_failed, false);
    }

    /** Handles the scan screen's result; no scan is ever started, so there is nothing to handle. */
    public static void dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void dispatchResult(Activity activity, int requestCode, int resultCode, Intent data) {
        dispatch(activity, requestCode, resultCode, data);
    }
}
