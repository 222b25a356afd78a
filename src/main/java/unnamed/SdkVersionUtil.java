/*
 * Reports whether the running API level is above KITKAT.
 */
package unnamed;

import android.os.Build;

public class SdkVersionUtil {
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }
}
