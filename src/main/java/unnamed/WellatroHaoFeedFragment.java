package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

/**
 * Channel fragment whose empty view is an EmptyWellatroHaoChannelView. emptyView is set by
 * FragmentEmptyViewInjector and must be set before the empty view is requested.
 */
public class WellatroHaoFeedFragment extends BaseChannelFragment{
    EmptyWellatroHaoChannelView emptyView;

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        return getChannelName();
    }



    public static Fragment newInstance(ChannelData channelData) {
        WellatroHaoFeedFragment nowFragment = new WellatroHaoFeedFragment();

        Bundle args = newArguments(channelData);
        nowFragment.setArguments(args);
        return nowFragment;
    }

    private WellatroHaoFeedPresenter presenter4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run before presenter is read on the next line. The cast assumes the
        // injected presenter is a WellatroHaoFeedPresenter and throws ClassCastException otherwise.
        NetworkServiceFacade.getInstance().wellatroHaoFeedComponent(new ChannelModule(getContext(),getChannelData())).inject(this);
        presenter4 = (WellatroHaoFeedPresenter) presenter;
        presenter4.setView(this);
        // The presenter already holds this view when the base view is built.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public IRefreshEmptyViewPresenter.EmptyView getChannelName() {
        // Tapping the empty view reloads the feed. Each call replaces the previous listener
        // instead of adding a second one.
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls must stay paired around the handler.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter4.refreshData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView.setErrorStr(getResources().getString(R.string.empty_news_list));
        return emptyView;
    }
}
