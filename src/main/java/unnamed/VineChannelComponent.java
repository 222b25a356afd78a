package unnamed;

/**
 * The component that ApiService builds for the vine screen over a channel (vineChannelComponent).
 */
public interface VineChannelComponent {
}
