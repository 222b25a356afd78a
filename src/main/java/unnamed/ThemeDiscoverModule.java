/*
 * Holds the context, list request data and source name for one theme discovery screen and hands
 * them to factories; createEmptyData builds a new empty RefreshData tagged with the source name on
 * each call, and the fragment passes ThemeDiscoverList as that name.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;

public class ThemeDiscoverModule {

    private final Context context;
    private final GetThemeDiscoverListData listData;
    private final String sourceName;

    public ThemeDiscoverModule(Context context, GetThemeDiscoverListData listData, String sourceName) {
        this.context = context;
        this.listData = listData;
        this.sourceName = sourceName;
    }

    public Context provideContext() {
        return context;
    }

    public GetThemeDiscoverListData provideListData(){
        return listData;
    }

    public RefreshData createEmptyData() {
        return RefreshData.emptyData(sourceName);
    }
}
