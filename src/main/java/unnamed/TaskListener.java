package unnamed;

/**
 * A task callback, under the name the news loaders use.
 */
public interface TaskListener extends TaskCallback {
}
