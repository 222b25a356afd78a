/*
 * Launches an album detail page from an audio card and reports the click first. setCard stores the
 * enclosing card. That card supplies the reported page id and, when it has display info, a
 * head_name context value; if none was set, the page id is reported as empty. The card passed to
 * launchCardDetail supplies the doc id, the cType and the media report.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaCardAction extends BaseCardPresenter<XiMaFMCard> {

    /**
     * Held separately from the launch argument, and it may be null.
     */
    private XiMaFMCard card;

    public void setCard(XiMaFMCard card) {
        this.card = card;
    }

    public void launchCardDetail(Context context, Card card) {
        if (null != card) {
            ContentValues values = new ContentValues();
            // The head_name value is added only when the stored card and its display info are both
            // present; otherwise the context values stay empty.
            if (this.card != null && this.card.mDisplayInfo != null) {
                values.put("head_name", this.card.mDisplayInfo.headerName);
            }
            MediaReportElement mediaReportElement = MediaReportFactory.create(card, refreshData);
            new UserActionReporter.ActionBuilder(
                    26)
                    .setPage(203)
                    .setCard(1206)
                    .setCtype(card.cType)
                    .setDocId(card.docid)
                    .addContextValues(values)
                    .setPageId(this.card == null ? "" : this.card.pageId)
                    .send();
            XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, mediaReportElement);
        }
    }

}
