/*
 * Carries a Context, a title and an empty-state string for injection. The title is returned as
 * stored, while getEmptyData passes the string through RefreshData.emptyData on every call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class RefreshModule {

    private final Context context;
    private final String title;
    private final String emptyData;

    public RefreshModule(Context context, String title, String emptyData) {
        this.context = context;
        this.title = title;
        this.emptyData = emptyData;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public RefreshData getEmptyData() {
        return RefreshData.emptyData(emptyData);
    }
}
