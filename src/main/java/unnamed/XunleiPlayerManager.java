package unnamed;

/**
 * Holds whether the Xunlei video player test is on for this user, as the server's experiment
 * config says.
 */
public class XunleiPlayerManager {
    private static final XunleiPlayerManager instance = new XunleiPlayerManager();

    private volatile boolean testEnabled;

    public static XunleiPlayerManager getInstance() {
        return instance;
    }

    public void setTestEnabled(boolean testEnabled) {
        this.testEnabled = testEnabled;
    }
}
