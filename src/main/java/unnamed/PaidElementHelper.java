package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

/**
 * Opens a bought album from the bought list, with the list's report element.
 */
public class PaidElementHelper {
    private final MediaReportElement reportElement;

    public PaidElementHelper(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    public void openAlbum(Context context, XiMaPaidBean bean) {
        XimaRouterActivity.launchToAlbumDetailPage(context, bean.docid, true, null, null, reportElement);
    }
}
