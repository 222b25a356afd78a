package unnamed;

import android.content.Context;

/**
 * Records whether the user agreed to the privacy policy on the startup screen, in the
 * "privacy" preferences.
 */
public final class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("agreed", agreed).apply();
    }
}
