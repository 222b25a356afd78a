package unnamed;

/**
 * Tells a listener when the start-up dialogs are done; the home screen clears the listener.
 */
public class StartupDialogManager {

    /**
     * Listener of the start-up dialogs.
     */
    public interface Listener {
    }

    private static final StartupDialogManager instance = new StartupDialogManager();

    private Listener listener;

    private StartupDialogManager() {
    }

    public static StartupDialogManager getInstance() {
        return instance;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }
}
