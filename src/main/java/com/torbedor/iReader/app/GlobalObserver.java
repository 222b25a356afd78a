package com.torbedor.iReader.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reader's observers of app-wide state: its night mode.
 */
public class GlobalObserver {

    /**
     * Told when the reader switches night mode on or off.
     */
    public interface NightChangeObserver {
        void onNightChanged(boolean isNight);
    }

    private static final GlobalObserver INSTANCE = new GlobalObserver();
    private final List<NightChangeObserver> nightObservers = new CopyOnWriteArrayList<>();

    public static GlobalObserver getInstance() {
        return INSTANCE;
    }

    public void registerNightChangeObserver(NightChangeObserver observer) {
        if (!nightObservers.contains(observer)) {
            nightObservers.add(observer);
        }
    }

    public void unRegisterNightChangeObserver(NightChangeObserver observer) {
        nightObservers.remove(observer);
    }
}
