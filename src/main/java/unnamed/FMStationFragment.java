/*
 * Shows a list of FM station cards in a fragment filled in by dependency injection while its view
 * is created. The page_source and classification_id arguments are packed into GetStationsData for
 * a StationsRefreshModule, the injector sets the presenter, adapter and list helper, and the
 * presenter is then bound to this fragment. The saved arguments are read again when the empty view
 * is built, to pick its message.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FMStationFragment extends BaseListFragment<Card> {
    FMStationPresenter presenter;
    NewsAdapter adapter;
    ScrollableList dataHelper;
    /**
     * Saved in onCreateView; createEmptyView checks it for null because it stays null until then.
     */
    private Bundle arguments;

    public static FMStationFragment newInstance(Bundle bundle) {
        FMStationFragment fragment = new FMStationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        // Missing keys do not fail here: Bundle.getInt gives 0 and classification_id defaults to
        // an empty string, though a missing bundle would throw.
        GetStationsData bundle
                = new GetStationsData(arguments.getInt("page_source"), arguments.getString("classification_id", ""));
        NetworkServiceFacade.getInstance().listPresenterInjector(
                new StationsRefreshModule(getContext(), bundle,
                        "FMStationFragment"))
                .inject(this);
        // Must follow inject, because presenter is null until the injector sets it.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return dataHelper;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.refreshData();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        FMEmptyRefreshView emptyRefreshView = new FMEmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        // Only the my-stations source shows the not-booked message, as both error and default
        // text; any other source, or no saved arguments, sets just the error text to the
        // empty-list message.
        if (arguments != null &&
                arguments.getInt("page_source")
                        == FMStationActivity.ItemType.MY_STATIONS.ordinal()) {
            emptyRefreshView.setErrorStr(getString(com.wellatro.news.R.string.not_have_booked_fm));
            emptyRefreshView.setDefaultErrorStr(getString(com.wellatro.news.R.string.not_have_booked_fm));
        } else {
            emptyRefreshView.setErrorStr(getString(com.wellatro.news.R.string.refresh_empty_list));
        }
        // Tapping the empty view retries through onRetry, inside the click instrumentation enter
        // and exit calls.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }
}
