package unnamed;

/**
 * The component that ApiService builds for the message detail; it injects nothing yet.
 */
public interface VineActivityCounter {
}
