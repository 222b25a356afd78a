package unnamed;

/**
 * Tells the listener, on the main thread, that a classification load failed because the request failed.
 */
class ClassifyErrorTask implements Runnable {
    private final ConfigRequestCallback callback;

    ClassifyErrorTask(ConfigRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onClassifyFailed(0);
    }
}
