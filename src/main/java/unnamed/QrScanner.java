package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * The top bar's scan button. No QR code scanner is part of this build, so the user is told that
 * scanning is not available.
 */
public final class QrScanner {

    private QrScanner() {
    }

    public static void start(Activity activity) {
        Toast.makeText(activity, "扫一扫暂不可用", Toast.LENGTH_SHORT).show();
    }
}
