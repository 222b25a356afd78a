package unnamed;

/**
 * Told the feedback the user picked in a dislike or feedback popup.
 */
public interface FeedbackCallback<T> {
    default void onResult(T result) {
    }

    default void onFeedback(T feedback) {
    }
}
