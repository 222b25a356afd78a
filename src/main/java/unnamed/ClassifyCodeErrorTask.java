package unnamed;

/**
 * Tells the listener, on the main thread, that a classification load failed because the answer carried an error code.
 */
class ClassifyCodeErrorTask implements Runnable {
    private final ConfigRequestCallback callback;

    ClassifyCodeErrorTask(ConfigRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onClassifyFailed(1);
    }
}
