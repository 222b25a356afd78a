package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The actions of a video card: the user's feedback on it, and the answer of a favorite or follow
 * request.
 */
public interface VideoCardActionHandler<T> {

    /** The user gave feedback (feedbackInfo) on the card. */
    void onCardAction(Card card, FeedbackInfo feedbackInfo);

    /** The answer of a request on the card: done, or failed with the server's code. */
    interface ResultListener {
        void onSuccess();

        void onFailure(int errorCode);
    }
}
