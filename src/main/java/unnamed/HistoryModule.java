/*
 * Holds the context and report element that the history component's providers read. Nulls are
 * stored as given and rejected only when those providers are asked for the values.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public class HistoryModule {
    private Context context;
    private MediaReportElement reportElement;

    public HistoryModule(Context context, MediaReportElement reportElement) {
        this.context = context;
        this.reportElement = reportElement;
    }

    public Context getContext() {
        return context;
    }

    public MediaReportElement getReportElement() {
        return reportElement;
    }
}
