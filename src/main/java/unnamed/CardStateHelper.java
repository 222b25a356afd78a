/*
 * Decides whether a card read from local storage is unfit to serve as it is, and moves one card's
 * up and down counts to match another copy's vote flags. isDisplayable first strips stored content
 * from topic or sticky News, then judges the card by mediaType, gallery content and integrity.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;

/**
 * 卡片状态同步逻辑之类
 */
public final class CardStateHelper {

    /**
     * Returns true for mediaType 1 with an empty url and false for any other mediaType except 0, 4
     * and -1. Those three return true for a picture_gallery ContentCard with no full JSON, or for
     * a non-integral card. Example: mediaType 2 gives false.
     */
    public static boolean isDisplayable(Card card) {
        // Runs before the checks below, so they already see the cleared fullJsonContent.
        cleanUpNews(card);

        if (card.mediaType != 0 && card.mediaType != 4) {
            if (card.mediaType == 1 && TextUtils.isEmpty(card.url)) {
                return true;
            }
            if (card.mediaType != -1) {
                return false;
            }
        }
        boolean hit = card.cTypeIs("picture_gallery") && card instanceof ContentCard && TextUtils.isEmpty(((ContentCard) card).fullJsonContent);
        return hit || !card.isIntegral();
    }

    /**
     * This has side effects: a topic or sticky News loses its in-memory JSON and its stored
     * content row, keyed by id.
     */
    private static void cleanUpNews(Card card) {
        if (card instanceof News) {
            News news = (News) card;
            if (news.isTopic() || news.isSticky()) {
                news.fullJsonContent = null;
                HipuDBUtil.deleteNewsContent(news.id);
            }
        }
    }

    /**
     * Only the counts change, not the flags. Example: card.isUp true, up 0, real.isUp false makes
     * up -1, which is clamped back to 0.
     */
    public static void syncVoteCounts(Card card, Card real) {
        if (card.isUp && !real.isUp) {
            card.up--;
            if (card.up < 0) {
                card.up = 0;
            }
        }
        if (real.isUp && !card.isUp) {
            card.up++;
        }
        if (card.isDown && !real.isDown) {
            card.down--;
            if (card.down < 0) {
                card.down = 0;
            }
        }
        if (real.isDown && !card.isDown) {
            card.down++;
        }
    }
}
