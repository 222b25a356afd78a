package unnamed;

/** Handles the user's feedback on a card (the dislike menu). */
public interface CardDislikeHelper<T> {

    /** The user picked a feedback reason for the card. */
    void onItemClick(T card, FeedbackInfo feedbackInfo);

    /** Runs after the feedback was handled: the dislike is logged. */
    void onCardDislike(T card);
}
