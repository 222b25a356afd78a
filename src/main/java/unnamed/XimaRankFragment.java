/*
 * Shows one ranking list inside a paged list screen. onCreateView reads the ranking data from the
 * arguments and picks which ranking list to show. It then builds a DaggerXimaRankComponent with
 * those values and injects the presenter, list view and adapter before the base view is created.
 * The base-class hooks getRefreshPresenter, getRefreshListView and getAdapter return those
 * injected objects, loadData asks the presenter to refresh, and load-more is off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class XimaRankFragment extends BaseListFragment<AlbumBean> {
    /**
     * Static, so every instance shares it. The most recently created fragment's kind is what this
     * field holds.
     */
    private static String kind;
    XimaRankPresenter presenter;
    XimaRankRefreshListView listView;
    public XimaRankAdapter adapter;

    private Bundle arguments;
    private XimaRankData.Result result;
    private int rankListId;

    public static XimaRankFragment newInstance(Bundle bundle) {
        XimaRankFragment fragment = new XimaRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        // The bundle must contain this key. Without it, result is null and the next line throws.
        result = (XimaRankData.Result) arguments.getSerializable("ximarankdata_result");
        kind = result.getKind();
        // If a cached key from SplashAdLoader matches this result's key, the cached index chooses
        // the list. With index 2, the third entry's id is used. Clearing the cache afterwards
        // means only the first matching fragment uses it.
        if (TextUtils.equals(SplashAdLoader.getInstance().getCachedKey(), result.getKey())) {
            rankListId = result.getRankList().get(SplashAdLoader.getInstance().getCachedIndex()).getRank_list_id();
            SplashAdLoader.getInstance().clearCache();
        } else {
            // Any other case takes the first entry. An empty rank list throws
            // IndexOutOfBoundsException here.
            rankListId = result.getRankList().get(0).getRank_list_id(); //default first leaderboard
        }
        // Injection runs before super.onCreateView, so the presenter, list view and adapter fields
        // are already set when the base class code in that call runs.
        DaggerXimaRankComponent.builder()
                .params(new XimaRankParams(getContext(), rankListId, kind,
                        (MediaReportElement) getArguments().getSerializable("media_report_element"))
                ).build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Attaches this fragment on every call, including each getRefreshPresenter().
     */
    public XimaRankPresenter providePresenter() {
        presenter.attachView(this);
        return presenter;
    }

    public XimaRankRefreshListView provideListView() {
        return listView;
    }

    public XimaRankAdapter provideAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        // Also runs from the empty view's click handler, so tapping the empty view retries a
        // refresh.
        presenter.refresh();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(R.drawable.empty_message);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler so the click is
                // recorded around loadData.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        // Before onCreateView has injected, presenter is null and this throws NullPointerException
        // from attachView.
        return providePresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return provideListView();
    }

    @Override
    public AdapterInterface getAdapter() {
        return provideAdapter();
    }
}
