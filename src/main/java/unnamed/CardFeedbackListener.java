package unnamed;

/**
 * Handles the user's reactions to a card: a like, and closing the card.
 */
public interface CardFeedbackListener<T> {

    /**
     * @return false when the card cannot take the like (for example it was voted down)
     */
    boolean likeCard(T card);

    void onClose(T card);
}
