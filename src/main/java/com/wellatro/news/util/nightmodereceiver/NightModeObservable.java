package com.wellatro.news.util.nightmodereceiver;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.INightModeListener;

/**
 * Tells its listeners when night mode switches. Listeners are held weakly, so views and holders
 * that never unregister do not leak; they hear onNightModeChanged on the main thread.
 */
public final class NightModeObservable {

    private static final NightModeObservable INSTANCE = new NightModeObservable();

    private final Map<INightModeListener, Boolean> listeners =
            Collections.synchronizedMap(new WeakHashMap<INightModeListener, Boolean>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NightModeObservable() {
    }

    public static NightModeObservable getInstance() {
        return INSTANCE;
    }

    public void addObserver(INightModeListener listener) {
        if (listener != null) {
            listeners.put(listener, Boolean.TRUE);
        }
    }

    /**
     * Same as addObserver.
     */
    public void register(INightModeListener listener) {
        addObserver(listener);
    }

    /**
     * Same as addObserver.
     */
    public void registerListener(INightModeListener listener) {
        addObserver(listener);
    }

    public void removeObserver(INightModeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called by the night mode switch once the new mode is stored.
     */
    public void notifyNightModeChanged(final boolean isNightMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyNightModeChanged(isNightMode);
                }
            });
            return;
        }
        List<INightModeListener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners.keySet());
        }
        for (INightModeListener listener : snapshot) {
            listener.onNightModeChanged(isNightMode);
        }
    }
}
