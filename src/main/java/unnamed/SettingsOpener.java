/*
 * Launches a system settings screen, used by the welcome screen's settings button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class SettingsOpener {
    /**
     * Opens the system settings screen.
     */
    public static void openWirelessSettings(Context context) {
        Intent intent = new Intent();
        // From API 14 the generic settings action is used; older releases name the wireless
        // settings activity explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        } else {
            intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
        }
        // With a null context the intent is built but nothing is launched.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
