/*
 * Holds the four values a ranking fragment passes into its component. It checks nothing itself.
 * The providers reject a null context, kind or report element when they are first read.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public class XimaRankParams {
    private Context context;
    /**
     * A primitive, so the rank id always exists, and a missing value would read as 0.
     */
    private int rankId;
    private String kind;
    private MediaReportElement reportElement;

    public XimaRankParams(Context context, int rankId, String kind, MediaReportElement reportElement) {
        this.context = context;
        this.rankId = rankId;
        this.kind = kind;
        this.reportElement = reportElement;
    }

    public Context getContext() {
        return context;
    }

    public int getRankId() {
        return rankId;
    }

    public String getKind() {
        return kind;
    }

    public MediaReportElement getReportElement() {
        return reportElement;
    }
}
