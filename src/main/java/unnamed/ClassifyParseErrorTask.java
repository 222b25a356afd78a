package unnamed;

/**
 * Tells the listener, on the main thread, that a classification load failed because the answer was not JSON.
 */
class ClassifyParseErrorTask implements Runnable {
    private final ConfigRequestCallback callback;

    ClassifyParseErrorTask(ConfigRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onClassifyFailed(2);
    }
}
