package unnamed;

/**
 * A piece of background work with a name, under which its thread runs while it works
 * (see BackgroundExecutor.execute(BackgroundTask)).
 */
public abstract class BackgroundTask {
    private final String name;

    public BackgroundTask(String name) {
        this.name = name;
    }

    /** The work; runs on a background thread. */
    protected abstract void run();

    String getName() {
        return name;
    }
}
