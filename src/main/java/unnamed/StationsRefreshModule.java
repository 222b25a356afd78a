/*
 * Holds a Context, a GetStationsData and an empty-state string for injection. The first two are
 * returned exactly as stored. The string is used only as the argument to RefreshData.emptyData,
 * which is called anew each time getEmptyData runs.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

public class StationsRefreshModule {

    private final Context context;
    private final GetStationsData stations;
    private final String emptyData;

    public StationsRefreshModule(Context context, GetStationsData stations, String emptyData) {
        this.context = context;
        this.stations = stations;
        this.emptyData = emptyData;

    }

    public Context getContext() {
        return context;
    }

    public GetStationsData getStations() {
        return stations;
    }

    public RefreshData getEmptyData() {
        return RefreshData.emptyData(emptyData);
    }
}
