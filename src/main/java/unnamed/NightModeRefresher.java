package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Switches night mode and tells the app about it: refresh sends the night-mode broadcast that
 * open screens listen for, and refresh(root, theme, ...) restyles a view tree in place.
 */
public final class NightModeRefresher {

    public static final String ACTION_NIGHTMODE_SWITCH = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH";

    private static Context appContext;

    private NightModeRefresher() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * @return whether the user may switch between day and night mode; always allowed
     */
    public static boolean isSwitchEnabled() {
        return true;
    }

    /**
     * Switches to the other mode and announces it: the broadcast, and a NightModeEvent for the
     * views that follow it on the event bus.
     *
     * @return true when the mode was switched
     */
    public static boolean toggle() {
        if (!isSwitchEnabled()) {
            return false;
        }
        NightModeManager.getInstance().toggleNightMode();
        refresh();
        NightModeEvent event = new NightModeEvent();
        event.nightMode = NightModeManager.getInstance().isNightMode();
        EventBus.getDefault().post(event);
        return true;
    }

    /**
     * Sends the night-mode broadcast, limited to this app.
     */
    public static void refresh() {
        Context context = appContext != null ? appContext : AppContext.getContext();
        Intent intent = new Intent(ACTION_NIGHTMODE_SWITCH);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Applies theme to every ThemeableView in the tree under root, root included.
     *
     * @param skipRoot whether root itself is left as it is
     */
    public static void refresh(View root, Resources.Theme theme, boolean skipRoot) {
        if (root == null || theme == null) {
            return;
        }
        if (!skipRoot && root instanceof ThemeableView) {
            ((ThemeableView) root).setTheme(theme);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                refresh(group.getChildAt(i), theme, false);
            }
        }
    }
}
