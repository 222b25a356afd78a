package unnamed;

/**
 * Remembers whether the current connection is wifi, as reported on every connectivity change of a
 * verified account.
 */
public class ConnectivityMonitor {

    private static final ConnectivityMonitor instance = new ConnectivityMonitor();

    private volatile boolean wifi;

    private ConnectivityMonitor() {
    }

    public static ConnectivityMonitor getInstance() {
        return instance;
    }

    public void onNetworkChanged(boolean wifi) {
        this.wifi = wifi;
    }
}
