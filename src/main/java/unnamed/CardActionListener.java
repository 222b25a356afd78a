package unnamed;

/** Opens a card the user taps and reports the tap. */
public interface CardActionListener<T> {

    void onCardClick(T card);

    /** The card was opened: the click is logged and recorded. */
    void onCardOpened(T card);
}
