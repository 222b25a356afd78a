package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.wakesdk.api.JWakeIntenface;

/**
 * Starts the JiGuang wake SDK in the ":jpush" process and keeps the listeners, which onWake tells
 * when the SDK woke the app.
 */
public class JPushWakeManager {

    /**
     * Told when the wake SDK wakes the app; type is the SDK's wake type.
     */
    public interface WakeListener {
        void onWake(Context context, int type);
    }

    private static final JPushWakeManager instance = new JPushWakeManager();

    private final List<WakeListener> listeners = new ArrayList<>();

    private JPushWakeManager() {
    }

    public static JPushWakeManager getInstance() {
        return instance;
    }

    public void init(Context context, boolean debug) {
        JWakeIntenface.setDebugMode(debug);
        JWakeIntenface.init(context);
    }

    public synchronized void addWakeListener(WakeListener listener) {
        listeners.add(listener);
    }

    /** Called when the wake SDK woke the app: tells each listener. */
    public synchronized void onWake(Context context, int type) {
        for (WakeListener listener : listeners) {
            listener.onWake(context, type);
        }
    }
}
