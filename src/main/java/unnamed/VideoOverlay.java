package unnamed;

/**
 * What the player draws over the playing video (its controls); added to the float view when it is
 * a View.
 */
public interface VideoOverlay {
}
