/*
 * Contract for the bottom strip of a feed card: bind a card, attach dislike and action listeners,
 * expose its root View, report panel actions, accept an expandable feedback view, and release
 * resources.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;

public interface BottomPanel<GenericCard extends Card> {

    void bindCard(GenericCard card, boolean isFileterInfo);

    void bindCardWithListener(CardDislikeHelper<GenericCard> cardDislikeHelper, CardActionListener<GenericCard> listener);

    View getView();

    void setBottomPanelAction(BottomPanelActionListener action);

    void setExpandAreaFeedbackView(View expandAreaFeedback);

    void release();
}
