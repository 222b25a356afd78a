package unnamed;

/**
 * Whether the player is about to go on to the next video by itself (a continuation is pending).
 * The player engine is not part of this build, so no continuation is ever set pending.
 */
public final class ContinuePlayManager {
    private static final ContinuePlayManager INSTANCE = new ContinuePlayManager();

    private boolean pending;

    private ContinuePlayManager() {
    }

    public static ContinuePlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasPending() {
        return pending;
    }

    /** Drops the pending continuation. */
    public synchronized void clearPending() {
        pending = false;
    }
}
