package unnamed;

/**
 * A row that starts and stops its work (ad exposure, playback) as it enters and leaves the window.
 */
public interface AdLifecycleHolder {
    void onAttached();

    void onDetached();
}
