package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * Supplies a card's bottom panel. The instance may be reused across cards.
 */
public interface BottomPanelProvider<GenericCard extends Card> {
    BottomPanel<GenericCard> getBottomPanel(Context context, GenericCard card);
}
