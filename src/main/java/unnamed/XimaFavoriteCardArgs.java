/*
 * Holder that bundles the adapter, context, presenter and report element a favorite card needs
 * when it is bound. Its fields are public and mutable, and the adapter shares one instance across
 * all binds, so a change here is seen by every card bound afterwards.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

public class XimaFavoriteCardArgs {
    public XimaFavoriteAdapter adapter;
    public Context context;
    public XimaFavoritePresenter presenter;
    public MediaReportElement element;

    public XimaFavoriteCardArgs(XimaFavoriteAdapter adapter, Context context, XimaFavoritePresenter
            presenter, MediaReportElement report) {
        this.adapter = adapter;
        this.context = context;
        this.presenter = presenter;
        this.element = report;
    }
}
