/*
 * Profile variant of VerticalFeedFragment that adds a my-profile flag and a channel-from id to the
 * arguments. onCreateView reads the arguments through getVerticalData and builds a
 * VerticalChannelPresenter from them. The network facade's component then injects the presenter,
 * list view and adapter, and the fragment sets itself as the presenter's view before the base view
 * is built. Header and pull-to-refresh are both disabled, and an empty-view tap reloads the
 * injected presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalProfileFeedFragment extends VerticalFeedFragment {
    /**
     * Package-private so VerticalProfileFeedInjector can set these directly.
     */
    VerticalPresenter profilePresenter;
    ScrollableList footerPresenter;
    NewsAdapter adapter;
    EmptyRefreshView emptyRefreshView;
    private boolean isMyProfile;
    private String channelFromId;

    public static VerticalProfileFeedFragment newInstance(VerticalData data, boolean isSelf, String channelFromId) {
        VerticalProfileFeedFragment fragment = new VerticalProfileFeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("vertical_data", data);
        args.putBoolean("is_my_profile", isSelf);
        // The channel-from id is stored under vine_channel_from_id, the key getVerticalData reads.
        args.putString("vine_channel_from_id", channelFromId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup dataSource, @Nullable Bundle savedInstanceState) {
        // Must run first: besides returning the data, it fills isMyProfile and channelFromId, and
        // the next line passes channelFromId to the channel presenter.
        VerticalData data = getVerticalData();
        VerticalChannelPresenter channelPresenter = new VerticalChannelPresenter(getContext(), data, channelFromId);
        // Fills profilePresenter, footerPresenter and adapter. profilePresenter.attach needs this done first.
        NetworkServiceFacade.getInstance().verticalProfileFeedComponent(channelPresenter).inject(this);
        // Registers this fragment as the presenter's view before super.onCreateView runs.
        profilePresenter.setView(this);
        // The page report value 21 is used whatever the flags are.
        viewInfo = PageReportElement.newBuilder(21).build();
        return super.onCreateView(inflater, dataSource, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return profilePresenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VerticalProfileFeedFragment.this.onEmptyViewClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        String msg;
        // Unlike ProfileFeedFragment, only isMyProfile decides the message here.
        if (isMyProfile) {
            msg = getResources().getString(com.wellatro.news.R.string.my_profile_b_tab_empty_message);
        } else {
            msg = getResources().getString(com.wellatro.news.R.string.profile_empty_message);
        }
        emptyRefreshView.setErrorStr(msg);
        return emptyRefreshView;
    }

    @Override
    protected void onEmptyViewClick() {
        profilePresenter.reload();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return footerPresenter;
    }

    @Override
    public AdapterInterface getAdapter() {
        return adapter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isHeaderEnabled() {
        // With both overrides returning false, the inherited updateRefreshLayout turns the layout
        // off for types 0 and 1 alike; type 0, for example, gives setAllowLoadMore(false) and
        // setEnableRefreshLayout(false).
        return false;
    }

    @Override
    protected VerticalData getVerticalData() {
        // Reading the arguments has a side effect on two fields, so every call refreshes
        // isMyProfile and channelFromId.
        isMyProfile = getArguments().getBoolean("is_my_profile");
        channelFromId = getArguments().getString("vine_channel_from_id");
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }
}
