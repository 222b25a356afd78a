/*
 * Holds the context and report element given by XimaFavoriteFragment. The context and report
 * providers read them and throw on null, so both must be non-null.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public class XimaFavoriteModule {
    private Context context;
    private MediaReportElement reportElement;

    public XimaFavoriteModule(Context c, MediaReportElement re) {
        this.context = c;
        this.reportElement = re;
    }

    public Context getContext() {
        return this.context;
    }

    public MediaReportElement getReportElement() {
        return this.reportElement;
    }
}
