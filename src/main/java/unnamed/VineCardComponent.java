package unnamed;

/**
 * The component that ApiService builds for the vine screen over the cards handed in (vineCardComponent).
 */
public interface VineCardComponent {
}
