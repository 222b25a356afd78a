package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

/**
 * Base of the channel pages. The subclass injects the presenter, the list view and the adapter
 * before calling onCreateView; this base hands the list and the adapter to the presenter, shows the
 * channel's cached page at once and refreshes it the first time the page is shown. The channel
 * comes in the arguments that newArguments builds.
 */
public abstract class BaseChannelFragment extends BaseListFragment<Card>
        implements IChannelPresenter.ChannelView, IChannelPresenter.UpdateListener {
    protected IChannelPresenter presenter;
    protected ScrollableList recyclerView;
    protected NewsAdapter adapter;
    private IChannelPresenter.UpdateListener updateListener;
    private IRefreshFooterPresenter.FooterView footer;

    /**
     * The arguments a channel page is created with.
     */
    public static Bundle newArguments(ChannelData channelData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChannelData.CHANNEL_DATA, channelData);
        return bundle;
    }

    public ChannelData getChannelData() {
        return getArguments() != null ? (ChannelData) getArguments().getSerializable(ChannelData.CHANNEL_DATA) : null;
    }

    public Channel getChannel() {
        ChannelData channelData = getChannelData();
        return channelData != null ? channelData.channel : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter instanceof BaseChannelPresenter) {
            ((BaseChannelPresenter) presenter).setView(this);
        }
        presenter.setListView(recyclerView);
        presenter.setDataSource(adapter);
        adapter.setPresenter(presenter);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        footer = createRefreshFooter();
        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshAction();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page the channel already holds shows before the first refresh.
        presenter.reload();
    }

    @Override
    public void onDestroyView() {
        ListenerStack.getInstance().remove(hashCode());
        super.onDestroyView();
    }

    /**
     * The first showing refreshes the channel.
     */
    @Override
    protected void loadData() {
        presenter.requestRefresh();
        onRefreshAction();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            onVisibleToUser();
        }
    }

    /**
     * The page is shown to the user, each time: its list becomes the one the card actions work on
     * (ListenerStack), and the cards it shows are reported as seen.
     */
    protected void onVisibleToUser() {
        ListenerStack.getInstance().push(hashCode(), presenter.getRepository());
        if (getView() != null) {
            presenter.reportVisibleItems();
        }
    }

    /**
     * A refresh started: the first showing's or the user's pull (the list's refresh presenter
     * starts the refresh itself); for the pages that do more on a refresh.
     */
    protected void onRefreshAction() {
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return recyclerView;
    }

    @Override
    public IChannelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Shows the text at the end of the list, on the footer when the page has one.
     */
    @Override
    public void showTip(int resId) {
        if (footer != null) {
            footer.setEndText(resId);
        }
    }

    /**
     * The listener told of each channel a load brings (the host page's).
     */
    @Override
    public void setUpdateListener(IChannelPresenter.UpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public void onUpdate(Channel channel) {
        if (updateListener != null) {
            updateListener.onUpdate(channel);
        }
    }
}
