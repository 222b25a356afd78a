package unnamed;

/**
 * One layer of the player stacked in the float view (the video, the cover, an ad); added when it is
 * a View.
 */
public interface VideoLayer {
}
