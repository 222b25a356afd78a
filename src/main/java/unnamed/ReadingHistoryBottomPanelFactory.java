/*
 * Supplies the bottom panel for a reading-history card.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryBottomPanel;

public class ReadingHistoryBottomPanelFactory implements BottomPanelProvider<Card> {

    /**
     * The card argument is not used; each call returns a new ReadingHistoryBottomPanel for the
     * given context.
     */
    @Override
    public BottomPanel<Card> getBottomPanel(Context context, Card view) {
        return new ReadingHistoryBottomPanel(context);
    }
}
