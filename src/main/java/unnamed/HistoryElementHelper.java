package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

/**
 * Opens an album from the play history list, with the list's report element.
 */
public class HistoryElementHelper {
    private final MediaReportElement reportElement;

    public HistoryElementHelper(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    /**
     * The play history keeps the album id in the item's createTime.
     */
    public void openAlbum(Context context, CategoryInfo info) {
        XimaRouterActivity.launchToAlbumDetailPage(context, String.valueOf(info.getCreateTime()), "album",
                null, null, reportElement);
    }
}
