package unnamed;

import android.content.Context;
import android.os.Build;

public class PushPopupLauncher {
    public static void show(Context context, PushNewsData data) {
        PushPopup popup = createPopup(context, data);
        if (!popup.isShowing()) {
            popup.show(context);
        }
    }

    /**
     * The overlay popup is used when overlay drawing is granted and the stored flag is still true,
     * or on the listed ROM checks. Otherwise the toast-based popup is used.
     */
    private static PushPopup createPopup(Context context, PushNewsData data) {
        PushPopup popup;
        if (OverlayPermissionUtil.canDrawOverlays(context) && OverlayPermissionSetting.getInstance().isOverlayPermission()) {
            popup = new OverlayPushPopup();
        } else if (RomUtils.isOppo() || (RomUtils.isHuawei() && Build.VERSION.SDK_INT <= 25) || RomUtils.isSamsung()) {
            popup = new OverlayPushPopup();
        } else {
            popup = new ToastPushPopup();
        }
        popup.setData(data);
        popup.setDuration(6);
        return popup;
    }
}
