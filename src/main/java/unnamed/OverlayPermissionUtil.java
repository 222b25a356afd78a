package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class OverlayPermissionUtil {
    /**
     * 判断是否具有悬浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        boolean result = true;
        // The return value is ignored, and the check below runs either way.
        OverlayPermissionUtil.allowOverlay(context, true);
        // SDK 23+ uses the public API and 18–22 the reflective checkOp. Below 18 the result stays
        // true.
        if (Build.VERSION.SDK_INT >= 23) {
            result = Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= 18) {
            result = OverlayPermissionUtil.checkOp(context, 24);
        }
        return result;
    }

    private static boolean allowOverlay(Context context, boolean allow) {
        return OverlayPermissionUtil.setOp(context, 24, allow);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        boolean result = false;

        final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        try {
            final Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, getCallingUid is this process's own uid. Any
            // reflection failure yields false.
            result = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("SettingsCompat", Log.getStackTraceString(e));
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean setOp(Context context, int op, boolean allow) {
        boolean result = false;

        // Only SDK 18–20 attempt the call. true means the reflective call did not throw, not that
        // the mode changed.
        if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 21) {

            final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {

                final Method method = AppOpsManager.class.getDeclaredMethod("setMode", int.class, int.class, String.class, int.class);

                method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName(), allow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);

                result = true;
            } catch (Exception e) {
                Log.e("SettingsCompat", Log.getStackTraceString(e));
            }
        }
        return result;
    }
}
