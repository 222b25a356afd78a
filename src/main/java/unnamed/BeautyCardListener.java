package unnamed;

/**
 * Told when a beauty card is shown: bound to its row, and exposed to the user.
 */
public interface BeautyCardListener<T> {
    void onCardExposed(T card);

    void onCardBound(T card);
}
