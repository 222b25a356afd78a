/*
 * Handles album cards for the audio section. A click opens the album detail page with a media
 * report built from the inherited refresh data, then records the card in history when refresh data
 * exists. An open event is passed on to the base handler. launchAlbumFromCard is a separate entry
 * point that sends a click report before opening the detail page with the card's cType.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaAlbumAction extends BaseCardHandler<Card> {

    @Override
    public void onCardClick(Card card) {
        // The cast means only XiMaFMAlbumCard instances may reach this handler; any other Card
        // throws ClassCastException.
        openAlbumDetail((XiMaFMAlbumCard) card);
    }

    @Override
    public void onCardOpened(Card card) {
        onAlbumOpened((XiMaFMAlbumCard) card);
    }

    public void launchAlbumFromCard(Context context, Card card) {
        if (null != card) {
            MediaReportElement mediaReportElement = MediaReportFactory.create(card, refreshData);
            // The report is sent before the page launch.
            new UserActionReporter.ActionBuilder(
                    26)
                    .setPage(203)
                    .setCard(1207)
                    .setCtype(card.cType)
                    .setDocId(card.docid)
                    .setPageId(card.pageId)
                    .send();
            XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, mediaReportElement);
        }
    }

    public void openAlbumDetail(XiMaFMAlbumCard card) {
        MediaReportElement mediaReportElement = MediaReportFactory.create(card, refreshData);
        // This path passes true where launchAlbumFromCard passes the card's cType.
        XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, true, card, null, mediaReportElement);

        if (refreshData != null) {
            // History is recorded after the launch, and only when refresh data is present.
            CardHistoryManager.getInstance().recordCard(refreshData.uniqueId, card, 42);
        }
    }

    public void onAlbumOpened(XiMaFMAlbumCard card) {
        super.onCardOpened(card);
    }
}
