package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

/**
 * What the share and sign-in code needs from the app: its context, which share targets the device
 * supports, and the flags of a social account bind.
 */
public final class AppContextProvider {

    /** Set once a social account was bound; the settings read it to refresh. */
    public static boolean accountBindChanged;

    /** Set while a Weibo bind waits for its answer; its success toasts bind_success once. */
    public static boolean bindPending;

    private AppContextProvider() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * True when the app the share target hands over to is installed; targets handled without
     * another app (mail, copying the link) count as supported.
     */
    public static boolean isSupported(YdSocialMedia media) {
        for (ShareItem item : ShareItem.values()) {
            if (item.convert2YdSocialMedia() == media) {
                if (TextUtils.isEmpty(item.getPackageName())) {
                    return true;
                }
                try {
                    getContext().getPackageManager().getPackageInfo(item.getPackageName(), 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
