package unnamed;

/**
 * Settings of the channel tab strip.
 */
public final class NaviConfig {

    private static int selectedTab;

    private NaviConfig() {
    }

    /**
     * @return whether the strip starts in night mode
     */
    public static boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    /**
     * @return whether the strip reports the screen position of a monitored tab; no screen asks
     * for it, so it is off
     */
    public static boolean isTabMonitorEnabled() {
        return false;
    }

    public static void onTabSelected(int position) {
        selectedTab = position;
    }
}
