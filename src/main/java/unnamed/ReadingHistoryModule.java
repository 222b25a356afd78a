/*
 * Module holding a context and an item count. It hands the count out as an int, and also as text
 * inside RefreshData.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ReadingHistoryModule {

    private final Context context;
    private final int count;

    public ReadingHistoryModule(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public Context getContext() {
        return context;
    }

    public RefreshData provideRefreshData() {
        // count is turned into its decimal text, so 20 becomes "20" for RefreshData.fromTalkFeed.
        return RefreshData.fromTalkFeed(String.valueOf(count));
    }

    public RepositoryListModel provideTalkFeedModel() {
        // Returns a new RepositoryListModel on every call.
        return new RepositoryListModel();
    }

    public int provideCount() {
        return count;
    }
}
