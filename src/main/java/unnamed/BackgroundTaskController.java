package unnamed;

/**
 * Process-wide flags of the app's state: running is set by a Xiaomi account login and read by the
 * guide checks, active is cleared when the home screen exits, and stopped is cleared when it is
 * destroyed.
 */
public class BackgroundTaskController {

    private static final BackgroundTaskController instance = new BackgroundTaskController();

    private volatile boolean running;
    private volatile boolean active = true;
    private volatile boolean stopped;

    private BackgroundTaskController() {
    }

    public static BackgroundTaskController getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
