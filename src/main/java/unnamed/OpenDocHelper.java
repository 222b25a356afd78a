package unnamed;

/** The opening of a card, as the card views with a bottom panel take it. */
public interface OpenDocHelper<T> extends CardActionListener<T> {
}
