package unnamed;

/**
 * Callbacks of the splash screen.
 */
public final class SlideSplashCallback {
    private SlideSplashCallback() {
    }

    /**
     * Told when the splash is done.
     */
    public interface OnFinish {
        void onFinish();
    }
}
