package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NormalBottomPanel;

/**
 * The footer of a reading history card: the normal footer.
 */
public class ReadingHistoryBottomPanel extends NormalBottomPanel<Card> {

    public ReadingHistoryBottomPanel(Context context) {
        super(context);
    }
}
