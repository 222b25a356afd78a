package unnamed;

/**
 * The component that ApiService builds for the vine screen over a channel (loadBanner).
 */
public interface VineActivityACFListener {
}
