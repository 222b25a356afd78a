/*
 * Card-list result that also carries the talk info.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

/**
 * 文章流结果集
 */
public class TalkFeedResult extends CardListResult<Card> {

    private final TalkInfo talkInfo;

    public TalkFeedResult(List<Card> cards, boolean noMoreData, TalkInfo talkInfo) {
        // The parent gets the inverse of noMoreData, so true becomes false.
        super(cards, !noMoreData);
        this.talkInfo = talkInfo;
    }

    public TalkInfo getTalkInfo() {
        return talkInfo;
    }
}
