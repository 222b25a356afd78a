package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

/**
 * Handles the function cards of the feed (the idol itinerary card...): a dislike the user picked
 * goes to the server like any card feedback.
 */
public class FuncCardViewHelper<T extends Card> extends BaseCardPresenter<T> {

    public static <T extends Card> FuncCardViewHelper<T> create() {
        return new FuncCardViewHelper<>();
    }

    public void onDislike(T card, @NonNull FeedbackInfo feedbackInfo) {
        onCardClick(card, feedbackInfo);
    }
}
