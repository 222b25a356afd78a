package unnamed;

/** Told when the app switches between day and night mode. */
public interface INightModeListener {

    void onNightModeChanged(boolean isNightMode);
}
