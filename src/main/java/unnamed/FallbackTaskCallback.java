package unnamed;

/**
 * A task callback for the tasks a stream runs; it overrides the completion it listens with.
 */
public interface FallbackTaskCallback extends TaskCallback {
}
