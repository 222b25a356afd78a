package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.RefreshView;

/**
 * A channel feed embedded in a page of its own (the world-cup pages): the page learns when the
 * user pulls to refresh, can turn pull-to-refresh off while its header is collapsed, and can
 * refresh the feed.
 */
public class ChannelFeedFragment extends ChannelFragment {

    private RefreshView.RefreshListener refreshListener;

    public static ChannelFeedFragment newInstance(ChannelData channelData) {
        ChannelFeedFragment fragment = new ChannelFeedFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    /** Told each time the user pulls the feed to refresh it. */
    public void setRefreshListener(RefreshView.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onRefreshAction() {
        super.onRefreshAction();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Whether the feed can be pulled to refresh; ignored until the feed's view exists. */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshView != null) {
            refreshView.setAllowPullToRefresh(enabled);
        }
    }

    /** The feed, to refresh it. */
    public ChannelFeedFragment getFeedView() {
        return this;
    }

    /** Refreshes the feed from the server. */
    public void refresh() {
        if (presenter != null) {
            presenter.requestRefresh();
        }
    }
}
