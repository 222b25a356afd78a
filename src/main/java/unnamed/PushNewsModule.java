/*
 * Holds the Context and PushNewsListData of one fragment view and derives the screen's RefreshData
 * and CardFinder from them; the generated factories call its getters when the graph is built.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

public class PushNewsModule {

    /**
     * Context from the fragment, shared through the component as contextProvider.
     */
    private final Context context;
    /**
     * List data read from the fragment's arguments.
     */
    private final PushNewsListData pushNewsListData;

    public PushNewsModule(Context context, PushNewsListData pushNewsListData) {
        this.context = context;
        this.pushNewsListData = pushNewsListData;
    }

    public Context getContext() {
        return context;
    }

    public PushNewsListData getPushNewsListData() {
        return pushNewsListData;
    }

    /**
     * Builds a new RefreshData on each call; the component caches the first one, so this runs once
     * per component.
     */
    public RefreshData getRefreshData() {
        return RefreshData.fromPushNewsListData(pushNewsListData);
    }

    /**
     * New CardFinder per call, cached once per component by DoubleCheck.
     */
    public CardFinder createListAdapter() {
        return new CardFinder();
    }
}
