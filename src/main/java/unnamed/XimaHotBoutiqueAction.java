/*
 * Opens an album from a hot boutique audio card. launchAlbumFromBoutique reports a click for the
 * given album card, taking the page id from the boutique card stored by setCard, or an empty
 * string if none was set. It then launches the album detail page with a media report built from
 * the inherited refresh data.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaHotBoutiqueAction extends BaseCardPresenter<XiMaFMHotBoutiqueAudiosCard> {

    private XiMaFMHotBoutiqueAudiosCard card;

    public void setCard(XiMaFMHotBoutiqueAudiosCard card) {
        this.card = card;
    }

    public void launchAlbumFromBoutique(Context context, XiMaFMAlbumCard card) {
        // A null album card makes this a no-op: nothing is reported or launched.
        if (null != card) {
            MediaReportElement mediaReportElement = MediaReportFactory.create(card, refreshData);
            new UserActionReporter.ActionBuilder(
                    26)
                    .setPage(203)
                    .setCard(1205)
                    .setCtype(card.cType)
                    .setDocId(card.docid)
                    .setPageId(this.card == null ? "" : this.card.pageId)
                    .send();
            XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, mediaReportElement);
        }
    }

}
