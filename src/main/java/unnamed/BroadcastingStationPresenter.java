/*
 * Binder for the broadcasting-station title card that opens the station screen on one of two item
 * types. bind must run first so that context is set.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;

public class BroadcastingStationPresenter implements ItemBinder<BroadcastingStationTitleCard> {

    private RefreshData refreshData;
    private Context context;

    @Override
    public void bind(AdCardPresenter adapterHolder) {
        refreshData = adapterHolder.refreshData;
        context = adapterHolder.context;
    }

    public static BroadcastingStationPresenter create() {
        return new BroadcastingStationPresenter();
    }

    public void openMyStations() {
        // Both launchers pass an ItemType ordinal, so reordering that enum changes the value sent.
        FMStationActivity.launch(context, FMStationActivity.ItemType.MY_STATIONS.ordinal());
    }

    public void openFmCategories() {
        FMStationActivity.launch(context, FMStationActivity.ItemType.FM_CATEGORY.ordinal());
    }
}
