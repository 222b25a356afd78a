package unnamed;

import android.os.Process;

/**
 * Where the app runs: the Android user space (0 for the device owner; another number for a work
 * profile or a cloned app), and the system's HTTP user agent.
 */
public final class DeviceEnvironment {

    private static final DeviceEnvironment INSTANCE = new DeviceEnvironment();

    private DeviceEnvironment() {
    }

    public static DeviceEnvironment getInstance() {
        return INSTANCE;
    }

    /** The user id of the process; a UserHandle hashes to its user id. */
    public int getUserSpace() {
        return Process.myUserHandle().hashCode();
    }

    /** Whether the app runs in a user space other than the device owner's. */
    public boolean hasUserSpace() {
        return getUserSpace() != 0;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
