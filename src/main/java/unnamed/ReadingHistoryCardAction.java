/*
 * Handles clicks on and openings of reading-history cards. A click opens NewsActivity for the card
 * unless ClickThrottle reports a fast click, and opening a ContentCard reports it to
 * ActionReporter and AnalyticsTracker.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * 阅读历史打开文章
 */
public class ReadingHistoryCardAction implements OpenDocHelper<Card> {

    private final Context context;

    public ReadingHistoryCardAction(Context context) {
        this.context = context;
    }

    @Override
    public void onCardClick(Card card) {
        // When ClickThrottle.isFastClick(500L) returns true, the click is dropped and nothing
        // happens.
        if (ClickThrottle.isFastClick(500L)) {
        } else {
            // Source type 15 is the same value passed to ActionReporter and ReportParams below.
            // The video-live flag is true only for VideoLiveCard.
            NewsIntentBuilder builder = new NewsIntentBuilder(context)
                    .setDocId(card.id).setSourceType(15)
                    .setLogMeta(card.log_meta).setImpressionId(card.impId).setVideoLive(card instanceof VideoLiveCard);
            NewsActivity.launch(builder.applyExtras());
        }
    }

    @Override
    public void onCardOpened(Card card) {
        // Cards that are not ContentCard are not reported.
        if (card instanceof ContentCard) {
            ActionReporter.report(4, card, 15, null,
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            AnalyticsTracker.track(null, ReportParams.create(15));
        }
    }
}
