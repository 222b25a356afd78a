package unnamed;

/**
 * Hands a loaded classification to the listener on the main thread.
 */
class ClassifyLoadedTask implements Runnable {
    private final ConfigRequestCallback callback;
    private final ClassifyInfo classifyInfo;

    ClassifyLoadedTask(ConfigRequestCallback callback, ClassifyInfo classifyInfo) {
        this.callback = callback;
        this.classifyInfo = classifyInfo;
    }

    @Override
    public void run() {
        callback.listener.onClassifyLoaded(classifyInfo);
    }
}
