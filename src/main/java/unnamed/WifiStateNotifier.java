/*
 * Holds a single set of Wi-Fi listeners. The first listener added registers a connectivity
 * broadcast receiver, and removing the last unregisters it. Each broadcast checks whether the
 * device is on Wi-Fi and tells the listeners only when that differs from the last state seen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device connects to Wi-Fi or leaves it. It watches the network only
 * while it has listeners.
 */
public final class WifiStateNotifier {

    public interface WifiChangeListener {
        void onWifiChange(boolean wifiConnected);
    }

    private static final WifiStateNotifier INSTANCE = new WifiStateNotifier();

    /**
     * A copy-on-write list, so the receiver can loop over it while listeners are added or removed.
     */
    private final List<WifiChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Refreshed at registration, so the first broadcast is compared with the state at that moment
     * rather than an old one.
     */
    private boolean wifi;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean now = NetTypeUtil.isWifi();
            if (now != wifi) {
                wifi = now;
                for (WifiChangeListener listener : listeners) {
                    listener.onWifiChange(now);
                }
            }
        }
    };

    private WifiStateNotifier() {
    }

    public static WifiStateNotifier getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(WifiChangeListener listener) {
        // Null and repeated listeners are ignored, so each listener hears each change once.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        if (listeners.isEmpty()) {
            wifi = NetTypeUtil.isWifi();
            AppContext.getContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        listeners.add(listener);
    }

    public synchronized void removeListener(WifiChangeListener listener) {
        // remove returns false for an unknown listener, so the receiver is unregistered only once,
        // when the last listener leaves.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            AppContext.getContext().unregisterReceiver(receiver);
        }
    }
}
