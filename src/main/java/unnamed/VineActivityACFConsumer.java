package unnamed;

/**
 * The component that ApiService builds for the vine tab config; it injects nothing yet.
 */
public interface VineActivityACFConsumer {
}
