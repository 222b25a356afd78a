/*
 * Holds a Context and a name for injection. The name is used only as the argument to
 * RefreshData.emptyData.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class EmptyRefreshModule {

    private final Context context;
    private final String name;

    public EmptyRefreshModule(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public RefreshData getEmptyData() {
        return RefreshData.emptyData(name);
    }
}
