/*
 * Shows a theme discovery card list: on view creation it reads the album and content ids from its
 * arguments, builds a ThemeDiscoverModule from them, runs the injector on itself, and only then
 * attaches itself to the presenter. While resumed it takes part in card exposure timing under the
 * page name ThemeDiscoverList, and it turns off auto refresh and pull-to-refresh, so loading is
 * left to the presenter and to retries.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ThemeDiscoverFragment extends BaseListFragment<Card> implements CardExposeReporter.TimeReportListener {

    NewsAdapter adapter;

    ThemeDiscoverListPresenter presenter;

    ScrollableList listHelper;

    /**
     * onCreateView reads the arguments without a null check, so instances should come from this
     * method.
     */
    public static ThemeDiscoverFragment newInstance(Bundle bundle) {
        ThemeDiscoverFragment fragment = new ThemeDiscoverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String albumId = bundle.getString("album_id");
        // A missing contentids entry becomes an empty string, while a missing album_id stays null.
        String contentIds = bundle.getString("contentids", "");
        GetThemeDiscoverListData data = new GetThemeDiscoverListData(albumId, contentIds);
        NetworkServiceFacade.getInstance()
                .themeFragmentInjector(new ThemeDiscoverModule(getContext(), data, "ThemeDiscoverList"))
                .inject(this);
        // setView must follow inject, since presenter is null until the injector sets it.
        presenter.setView(this);
        viewInfo = PageReportElement.create(4).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing starts before the page range is set; onPause stops timing first and then records
        // the range once more.
        CardExposeReporter.getInstance().startTimeReport(this, this);
        CardExposeReporter.getInstance().setPageRange("ThemeDiscoverList", 2, 4);
        CardHistoryManager.getInstance().setCurrentPage(4);
    }

    @Override
    public void onTimeReport() {
        CardExposeReporter.getInstance().updatePageRange("ThemeDiscoverList", 2, 4);
    }

    @Override
    public void onPause() {
        super.onPause();
        CardExposeReporter.getInstance().stopTimeReport(this);
        CardExposeReporter.getInstance().updatePageRange("ThemeDiscoverList", 2, 4);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return listHelper;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.retryRefresh();
    }

    @Override
    public boolean needAutoRefresh() {
        return false;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }
}
