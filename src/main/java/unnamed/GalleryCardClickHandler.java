/*
 * Handles a tap on an item inside a gallery-style card. After a 500 ms throttle and null checks,
 * it reports the click, logs an analytics event and saves the card pair to history when refresh
 * data exists. It then opens a page chosen by the clicked card's cType: album and audio cards go
 * through XimaRouterActivity, comic albums through ComicNavigator, and anything else opens
 * NewsActivity for the document id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class GalleryCardClickHandler {
    public void onClick(Context context, Card card,
                        final Card clickedCard,
                        AdCardPresenter additionalData,
                        int index) {

        // A true result from ClickThrottle.isFastClick ends the tap before any report or navigation
        // happens.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }

        // Every argument except index is used below, so if any of them is null the tap ends with
        // nothing reported.
        if (context == null || card == null || clickedCard == null || additionalData == null) {
            return;
        }

        CardClickReporter reporter = new CardClickReporter(null);
        reporter.setCardInfo(clickedCard.id, clickedCard.cType, clickedCard.impId, clickedCard.pageId);
        reporter.report();

        ContentValues extras = new ContentValues();
        extras.put("docId", clickedCard.id);
        Analytics.track(context, "clickGalleryCard");

        // History is keyed by refreshData.uniqueId, so without refresh data nothing is saved.
        // MediaReportFactory.create still receives the null refreshData.
        if (additionalData.refreshData != null) {
            CardHistoryManager.getInstance().save(additionalData.refreshData.uniqueId, card, clickedCard);
        }
        MediaReportElement mediaInfo = MediaReportFactory.create(clickedCard, additionalData.refreshData);

        // Matching ignores case, so "Album" and "ALBUM" take this branch. Comic and audio also
        // need the card to be of the matching class; otherwise they fall through to NewsActivity.
        if ("album".equalsIgnoreCase(clickedCard.cType)) {
            XimaRouterActivity.launchToAlbumDetailPage(context, clickedCard.docid,
                    clickedCard.cType, clickedCard, null, mediaInfo);
            new UserActionReporter.ActionBuilder(26)
                    .setPage(203)
                    .setCard(1204)
                    .setCtype(clickedCard.cType).setDocId(clickedCard.docid)
                    .setPageId(clickedCard.pageId).send();
        } else if ("comic".equalsIgnoreCase(clickedCard.cType) && clickedCard instanceof ComicAlbum) {
            ComicNavigator.openComicAlbumDetail(context, (ComicAlbum) clickedCard, index, true);
            new UserActionReporter.ActionBuilder(2502)
                    .setPage(17)
                    .setCard(5064)
                    .setCtype(clickedCard.cType).setDocId(clickedCard.docid)
                    .setPageId(clickedCard.pageId)
                    .setChannelName(((ComicAlbum) clickedCard).channelName).send();
        } else if ("audio".equalsIgnoreCase(clickedCard.cType) && clickedCard instanceof AudioCard) {
            XimaRouterActivity.launchToTrackDirectly(AudioContextProvider.provide(context),
                    ((AudioCard) clickedCard).fullJsonContent, mediaInfo);
            new UserActionReporter.ActionBuilder(26)
                    .setPage(203)
                    .setCard(1204)
                    .setCtype(clickedCard.cType).setDocId(clickedCard.docid)
                    .setPageId(clickedCard.pageId).send();
        } else {
            // Unlike the other branches, this one sends no UserActionReporter event and passes no
            // media report info.
            NewsActivity.launch(new NewsIntentBuilder(context)
                    .setDocId(clickedCard.id)
                    .setImpressionId(clickedCard.impId)
                    .setLogMeta(clickedCard.log_meta)
                    .applyExtras());
        }
    }
}
