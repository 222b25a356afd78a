/*
 * Shows one profile feed list and relays EventBus events into its adapter. newInstance packs the
 * utk, feed type, sub type and my-profile flag into arguments. onCreate reads them back, builds a
 * ProfileModule2 and injects the presenter, list view and adapter through one of three components,
 * then stays registered on the default EventBus until onDestroy. getAdapter and
 * getRefreshPresenter wire the adapter and presenter to the list and to this fragment. The
 * ProfileFeedView methods adjust the adapter header, the refresh modes and the empty view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFeedFragment2 extends BaseListFragment<ListItem2> implements ICProfileFeedPresenter.ProfileFeedView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String UTK = "utk";
    public static final String FEED_TYPE = "feed_type";
    public static final String MY_FEED_SUB_FRAGMENT_TYPE = "my_feed_sub_type";
    private static final String IS_MY_PROFILE = "is_my_profile";

    /**
     * Set through ProfileFeedFragmentInjector during the injection in onCreate.
     */
    public ICProfileFeedPresenter presenter;

    public EmptyViewHelper listView;

    /**
     * Declared as AdapterInterface, but every adapter method call in this class casts it to
     * ProfileFeedAdapter, so another implementation fails with ClassCastException.
     */
    public AdapterInterface adapter;

    /**
     * Created in createEmptyView and reused by showAccountDeleted.
     */
    private IRefreshEmptyViewPresenter.EmptyView emptyView;

    public static ProfileFeedFragment2 newInstance(String utk, int type, String subFragmentType,
            boolean isMyProfile) {
        ProfileFeedFragment2 fragment = new ProfileFeedFragment2();
        Bundle args = new Bundle();
        args.putString(UTK, utk);
        args.putInt(FEED_TYPE, type);
        args.putString(MY_FEED_SUB_FRAGMENT_TYPE, subFragmentType);
        args.putBoolean(IS_MY_PROFILE, isMyProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String utk = getArguments().getString(UTK);
        final int feedType = getArguments().getInt(FEED_TYPE);
        // A missing sub type reads as empty and a missing flag as false; a missing feed type reads
        // as 0, which selects the first component branch.
        final String subFragmentType = getArguments().getString(MY_FEED_SUB_FRAGMENT_TYPE, "");
        final boolean isMyProfile = getArguments().getBoolean(IS_MY_PROFILE, false);

        ProfileModule2 module = new ProfileModule2(utk, subFragmentType, isMyProfile, "", "", getActivity());

        // Feed type 0 uses profileFeedFragmentComponent, with the "video" sub type choosing
        // profileVideoFeedComponent. Any other type uses otherProfileFeedFragmentComponent. The
        // adapter, presenter and list view are used only after this injection.
        if (feedType == 0) {
            if ("video".equals(subFragmentType)) {
                NetworkServiceFacade.getInstance().profileVideoFeedComponent(module).inject(this);
            } else {
                NetworkServiceFacade.getInstance().profileFeedFragmentComponent(module).inject(this);
            }
        } else {
            NetworkServiceFacade.getInstance().otherProfileFeedFragmentComponent(module).inject(this);
        }
        // Pairs with the unregister in onDestroy; events posted in between reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        // Only feed type 1 posts a ThemeChangedEvent at creation.
        if (feedType == 1) {
            EventBus.getDefault().post(new ThemeChangedEvent());
        }
        viewInfo = PageReportElement.newBuilder(6).setUtk(utk).build();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Wires the adapter on each call: the injected list view must be a RecyclerView, and
     * setPresenter re-reads the sub type and feed count, so this must run after injection and
     * before the adapter gets data.
     */
    @Override
    public AdapterInterface<ListItem2> getAdapter() {
        ((ProfileFeedAdapter) adapter).setRecyclerView((RecyclerView) listView);
        ((ProfileFeedAdapter) adapter).setPresenter(presenter);
        return adapter;
    }

    /**
     * The first load and a refresh both go through presenter.refreshFeed.
     */
    @Override
    protected void loadData() {
        presenter.refreshFeed();
    }

    @Override
    protected void onRefresh() {
        presenter.refreshFeed();
    }

    /**
     * Attaches this fragment as the presenter's view before handing the presenter out.
     */
    @Override
    public IRefreshPagePresenter<ListItem2> getRefreshPresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return listView;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        // Clicking the empty view retries through loadData until showAccountDeleted swaps that
        // listener.
        emptyView = new EmptyRefreshView(getContext());

        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView.setErrorStr(getResources().getString(com.wellatro.news.R.string.profile_empty_message));
        return emptyView;
    }

    /**
     * Because this is false, applyRefreshMode with mode 1 turns off both pull-to-refresh and the
     * refresh layout.
     */
    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * Tells a ProfileFeedActivityV2 that is not finishing that this fragment is current; any other
     * activity is left alone.
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();

        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).setCurrentFragment(this);
        }
    }

    /**
     * Delivered on the main thread, as RecyclerView updates require. The else-if chain handles at
     * most one of the four update events, while ProfileUpdateEvent is checked on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof LikeCountEvent) {
            LikeCountEvent e = (LikeCountEvent) event;
            ((ProfileFeedAdapter) adapter).updateCommentLike(e.commentUtk, e.isLike, e.likeCount);
        } else if (event instanceof CommentReplyEvent) {
            CommentReplyEvent e = (CommentReplyEvent) event;
            ((ProfileFeedAdapter) adapter).updateCommentCount(e.getCommentId(), e.getCommentCount());
        } else if (event instanceof CardUpdateEvent) {
            CardUpdateEvent cardEvent = (CardUpdateEvent) event;
            ((ProfileFeedAdapter) adapter).updateCardUp(cardEvent);
        } else if (event instanceof SingleStringEvent) {
            SingleStringEvent singleStringEvent = (SingleStringEvent) event;
            ((ProfileFeedAdapter) adapter).removeFeedItem(singleStringEvent.getValue());
        }
        if (event instanceof ProfileUpdateEvent) {
            ((ProfileFeedAdapter) adapter).refreshUserInfo();
        }
    }

    @Override
    public void setShowHeader(boolean show) {
        ((ProfileFeedAdapter) adapter).setShowHeader(show);
    }

    /**
     * Mode 0 ties load-more and the refresh layout to isHeaderEnabled; mode 1 ties pull-to-refresh
     * and the layout to isPullToRefreshEnabled; any other mode turns all three off.
     */
    @Override
    public void applyRefreshMode(int mode) {
        if (mode == 0) {
            refreshView.setAllowLoadMore(isHeaderEnabled());
            refreshView.setEnableRefreshLayout(isHeaderEnabled());
        } else if (mode == 1) {
            refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
            refreshView.setEnableRefreshLayout(isPullToRefreshEnabled());
        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(false);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    /**
     * Uses emptyView, so createEmptyView must have run earlier or this throws
     * NullPointerException; it also disables the follow button on a ProfileFeedActivityV2 that is
     * not finishing.
     */
    @Override
    public void showAccountDeleted() {
        emptyView.setErrorImg(com.wellatro.news.R.drawable.account_deleted);
        emptyView.setErrorStr(ResourceUtils.getStringById(com.wellatro.news.R.string.profile_feed_account_delete));
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaces the reload listener, so clicks do nothing
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).disableFollowBtn();
        }
    }

    /**
     * Finishes the refresh, clears the list by passing null data, then shows the empty view.
     */
    @Override
    public void onLoadComplete() {
        refreshView.finishRefresh();
        refreshView.setData(null);
        refreshView.showEmptyView();
    }

    @Override
    public Context context() {
        return null;
    }
}
