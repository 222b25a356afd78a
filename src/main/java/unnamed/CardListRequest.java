/*
 * Request for CardListLoader that carries either a single docid to look up or two card lists to
 * merge, plus parameters for the related-news API. byDocId records which constructor was used.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardListRequest extends CardRequest2 {

    public final List<Card> cards = new ArrayList<>();
    public final List<Card> extraCards = new ArrayList<>();
    /**
     * 供 api 使用
     */
    public final RelatedRequestParams params;
    /**
     * 是否由 docId 获取
     */
    public final boolean byDocId;
    /**
     * 文章 docId
     */
    public final String docId;

    public CardListRequest(String docid, RelatedRequestParams params2) {
        params = params2;
        docId = docid;
        byDocId = true;
    }

    /**
     * Null lists become empty. The given lists are copied into new lists, so the loader's in-place
     * edits do not reach the caller's lists, although the Card objects are shared.
     */
    public CardListRequest(List<Card> cards, List<Card> extraCards, RelatedRequestParams params) {
        if (cards != null) {
            this.cards.addAll(cards);
        }
        if (extraCards != null) {
            this.extraCards.addAll(extraCards);
        }
        this.params = params;
        docId = "";
        byDocId = false;
    }
}
