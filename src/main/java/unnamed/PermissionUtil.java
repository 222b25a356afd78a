package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission checks of the app, and the permissions it has asked for and not yet heard
 * back about.
 */
public final class PermissionUtil {

    private static final String[] STARTUP_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] FALLBACK_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final Set<String> pending = new HashSet<>();

    private PermissionUtil() {
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * @return the start-up permissions (phone state, location, storage) not granted yet and not
     * already asked for
     */
    public static String[] getStartupPermissions() {
        return missing(STARTUP_PERMISSIONS);
    }

    /**
     * @return phone state and location, when not granted yet and not already asked for
     */
    public static String[] getFallbackPermissions() {
        return missing(FALLBACK_PERMISSIONS);
    }

    private static synchronized String[] missing(String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission) && !pending.contains(permission)) {
                result.add(permission);
            }
        }
        return result.toArray(new String[0]);
    }

    public static synchronized void markRequested(String[] permissions) {
        if (permissions != null) {
            pending.addAll(Arrays.asList(permissions));
        }
    }

    public static synchronized void clearPending(String[] permissions) {
        if (permissions != null) {
            pending.removeAll(Arrays.asList(permissions));
        }
    }
}
