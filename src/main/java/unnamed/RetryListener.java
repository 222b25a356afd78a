/*
 * Callbacks for changes to night mode, auto brightness and sync.
 */
package unnamed;

public interface RetryListener {
    void onNightModeChanged(boolean inNightMode);

    void onAutoBrightnessChanged(boolean autoBrightness);

    void onSyncChanged(boolean autoSync);
}
