package unnamed;

/**
 * Hears the thumb actions on a card: a like, and the switch between liked and not liked.
 */
public interface ThumbListener<T> {
    /**
     * @return whether the like was taken
     */
    boolean thumbUp(T card);

    void toggleThumb(T card);
}
