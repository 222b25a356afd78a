package unnamed;

public class OverlayPermissionSetting extends NamedPrefs {
    private static OverlayPermissionSetting instance;

    public static synchronized OverlayPermissionSetting getInstance() {
        if (instance == null) {
            synchronized (OverlayPermissionSetting.class) {
                if (instance == null) {
                    instance = new OverlayPermissionSetting();
                }
            }
        }
        return instance;
    }

    public OverlayPermissionSetting() {
        super("fwnd_data");
    }

    /**
     * Defaults to true. It only becomes false when a failed addView in BaseOverlayPopup stores it.
     */
    public boolean isOverlayPermission() {
        return getBoolean("overlay_permission", true);
    }

    public void setOverlayPermission(boolean overlayPermission) {
        putBoolean("overlay_permission", overlayPermission);
    }
}
