/*
 * Shows a refreshable list of cards on top of BaseListFragment. onCreateView reads
 * MiguFullProgramData from the arguments and wraps it in a FragmentModule, together with a
 * ChannelData around a blank Channel. It then has NetworkServiceFacade's injector fill presenter,
 * listPresenter and emptyPresenter, and hands the fragment to the presenter before the base view
 * is created. The base class reaches these objects through getRefreshPresenter, getAdapter and
 * getRefreshListView. Refreshes go to the presenter, and onDataLoaded passes loaded cards up to
 * the hosting list activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class MiguFullProgramFragment extends BaseListFragment<Card> {
    private IRefreshFooterPresenter.FooterView footerView;

    /**
     * Filled by injection in onCreateView; null before then.
     */
    MiguFullProgramPresenter presenter;
    NewsAdapter listPresenter;
    ScrollableList emptyPresenter;

    private MiguFullProgramData fullProgramData;


    /**
     * The bundle should hold the program data under the key miguFullProgramData, which
     * onCreateView reads.
     */
    public static MiguFullProgramFragment newInstance(Bundle bundle) {
        MiguFullProgramFragment fragment = new MiguFullProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelData channelData = ChannelData.newBuilder().setChannel(new Channel()).build();
        // newInstance sets the arguments; a missing key yields null here rather than an exception.
        fullProgramData = (MiguFullProgramData) getArguments().getSerializable("miguFullProgramData");

        NetworkServiceFacade
                .getInstance()
                .miguFragmentInjector(new FragmentModule(getContext(), channelData, "MiguFullProgramListFragment", fullProgramData))
                .inject(this);

        // Runs after injection so the presenter exists, and before super.onCreateView so the
        // presenter already knows its fragment when the base view setup runs.
        presenter.setFragment(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return emptyPresenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return listPresenter;
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    /**
     * Load-more paging is switched off for this list.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * If the host is any other activity, the loaded cards are simply dropped.
     */
    public void onDataLoaded(List<Card> data) {
        if (getActivity() instanceof MiguFullProgramListActivity) {
            ((MiguFullProgramListActivity) getActivity()).onFetchSuccess(data);
        }
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        // Tapping the empty view retries by calling onRefresh; click-tracking enter and exit hooks
        // wrap the call.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onRefresh();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        footerView = super.createRefreshFooter();
        // The base class may return null, so the end-of-list text is only set on a real footer.
        if (footerView != null) {
            footerView.setEndText(com.wellatro.news.R.string.list_load_finished);
        }
        return footerView;
    }
}
