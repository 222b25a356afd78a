package unnamed;

/**
 * Splash state kept for the process: pendingTimestamp is when a pending splash was asked for, -1
 * when none is.
 */
public class SplashState {

    private static final SplashState instance = new SplashState();

    public volatile long pendingTimestamp = -1;

    private SplashState() {
    }

    public static SplashState getInstance() {
        return instance;
    }
}
