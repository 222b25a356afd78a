package unnamed;

/** The dislike handling of a card, as the card views with a bottom panel take it. */
public interface DislikeHelper<T> extends CardDislikeHelper<T> {
}
