/*
 * Holds the Context the fragment passes in and serves it to ProvideContextFactory; getRefreshData
 * keeps nothing and asks RefreshData.fromPushMessageListData on each call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class PushHistoryModule {

    private final Context context;

    public PushHistoryModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RefreshData getRefreshData() {
        return RefreshData.fromPushMessageListData();
    }
}
