package unnamed;

/**
 * The component that ApiService builds for the vine banner; it injects nothing yet.
 */
public interface VineActivityACFListener {
}
