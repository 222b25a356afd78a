/*
 * Static checks for the guide flow: a forced process exit driven by a stored flag, and whether the
 * permission guide still applies.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.ad.R;

public class GuideExitHelper {

    /**
     * 强制退出
     */
    public static boolean forceExitIfRequired(Activity activity) {
        if (ChannelEditFlags.isForceExit()) {
            if (activity != null && !activity.isFinishing()) {
                // The flag is cleared only when a live activity is finished; System.exit(0) runs
                // in either case.
                ChannelEditFlags.setForceExit(false);
                activity.overridePendingTransition(R.anim.slide_down, R.anim.slide_out_down);
                activity.finish();
            }
            System.exit(0);
            return true;
        }
        return false;
    }

    public static boolean shouldShowGuide() {
        return GlobalPrefs.getInstance().isNewPrivacyUser()
                && !GlobalPrefs.getInstance().isAllowGxbPermission();
    }
}
