package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * What kind of build runs: debug or release (read from the application's debuggable flag at
 * init), the default flavor, and whether it talks to the production server. Also holds the flag
 * the common business module keeps for the app.
 */
public class AppBuildConfig {
    private static boolean debuggable;
    private static boolean flag;
    private static DataModule dataModule;

    /** Reads the debuggable flag of the application. */
    public static void init(Application application) {
        debuggable = application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Keeps the data layer's module the application starts with. */
    public static void init(DataModule module) {
        dataModule = module;
    }

    public static boolean isDebug() {
        return debuggable;
    }

    public static boolean isDebugBuild() {
        return debuggable;
    }

    public static boolean isRelease() {
        return !debuggable;
    }

    public static boolean isReleaseBuild() {
        return !debuggable;
    }

    /** An official (store) build, as opposed to a test build. */
    public static boolean isOfficial() {
        return !debuggable;
    }

    /** The default product flavor; this build has no other. */
    public static boolean isDefaultFlavor() {
        return true;
    }

    /** Whether requests go to the production server rather than the test server. */
    public static boolean isProduction() {
        return !debuggable;
    }

    public static boolean shouldRunInProductionServer() {
        return isProduction();
    }

    public static boolean getFlag() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}
