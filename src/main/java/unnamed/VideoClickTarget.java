package unnamed;

/**
 * A player layer that takes the clicks on the video; the float view's container keeps it.
 */
public interface VideoClickTarget {
}
