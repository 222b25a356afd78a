/*
 * Opens a one-item popup menu at a card's feedback anchor and, when the item is chosen, reports a
 * FeedbackInfo marked disliked. Both show overloads end in showMenu; the second wraps a
 * FeedbackCallback in the ResultCallback that showMenu expects.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;

/**
 * The feedback menu of a card, opened at its feedback button. Choosing "not interested" hands
 * the callback a FeedbackInfo marked disliked; dismissing the menu tells it nothing.
 */
public class FeedbackHelper {

    public void show(Context context, Card card, View anchor, ResultCallback<FeedbackInfo> callback) {
        showMenu(context, anchor, callback);
    }

    /**
     * Only onResult is forwarded; the callback's onFeedback is not called from here.
     */
    public void show(Context context, Card card, View anchor, final FeedbackCallback<FeedbackInfo> callback) {
        showMenu(context, anchor, new ResultCallback<FeedbackInfo>() {
            @Override
            public void onResult(FeedbackInfo result) {
                callback.onResult(result);
            }
        });
    }

    private void showMenu(Context context, View anchor, final ResultCallback<FeedbackInfo> callback) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(R.string.feedback_not_interested);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                FeedbackInfo info = new FeedbackInfo();
                info.setDisliked(true);
                callback.onResult(info);
                // Returning true marks the click as handled.
                return true;
            }
        });
        menu.show();
    }
}
