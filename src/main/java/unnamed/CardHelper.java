/*
 * Opens a leaderboard's albums on the album detail page. Every album opened through one instance
 * carries the report element given at construction, so these openings are reported under that
 * page.
 */
package unnamed;

import android.content.Context;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * Opens an album of a leaderboard, with the leaderboard page's report element.
 */
public class CardHelper {
    private final MediaReportElement reportElement;

    public CardHelper(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    public void openAlbum(Context context, AlbumBean album) {
        // Only the album's docid and paid flag are passed on from the album. A null album throws
        // NullPointerException here.
        XimaRouterActivity.launchToAlbumDetailPage(context, album.getDocid(), album.isIs_paid(), null, null, reportElement);
    }
}
