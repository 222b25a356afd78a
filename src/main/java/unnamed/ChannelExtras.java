package unnamed;

/**
 * The component that ApiService builds for the channel module; it injects nothing yet.
 */
public interface ChannelExtras {
}
