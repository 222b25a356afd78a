/*
 * Shows a talk's card feed and controls video playback in it. newInstance stores the talk id, and
 * onCreateView reads it, injects the presenter, list view and adapter through a component built
 * with that id, builds page report info and registers for EventBus events. Index events scroll the
 * presenter and are held until the fragment is added. When a scroll comes to rest, when the
 * fragment is shown, and on a delayed check, the same pass runs: it stops the video unless some
 * video card is more than 60% visible.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkFeedFragment extends BaseListFragment<Card> {
    /**
     * 创建带有 talk id 参数的实例
     */
    public static TalkFeedFragment newInstance(int talkId) {
        TalkFeedFragment fragment = new TalkFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("talk_id", talkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置传给 presenter 的监听
     */
    public void setListener(TalkFeedPresenter.TalkInfoListener listener) {
        // Read only inside getRefreshPresenter, so set it before then or the presenter receives
        // null.
        this.listener = listener;
    }

    TalkFeedPresenter presenter;
    ScrollableList listView;
    NewsAdapter adapter;

    private TalkFeedPresenter.TalkInfoListener listener;

    /**
     * An indexed text event is removed from the sticky store whether it scrolls now or is queued,
     * so a later registration won't replay it. An index event scrolls only if the presenter
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IBaseEvent event) {
        if (event instanceof IndexedTextEvent) {
            handlePendingEvent((IndexedTextEvent) event);
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event instanceof IndexEvent) {
            if (presenter != null) {
                presenter.scrollToPosition(((IndexEvent) event).index);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With no arguments, or with the key missing, the talk id stays 0, since Bundle.getInt
        // returns 0 for a missing key.
        int talkId = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            talkId = arguments.getInt("talk_id");
        }
        // Injection must happen here, because presenter is used in the next statement.
        NetworkServiceFacade.getInstance().talkFeedComponent(new ReadingHistoryModule(this.getContext(), talkId)).inject(this);
        viewInfo = PageReportElement.create(presenter.getDataSource())
                .setRefreshType(presenter.getRefreshType())
                .setChannelId(CommonBusinessModule.getInstance().channelId)
                .setAppId(CommonBusinessModule.getInstance().appId)
                .build();
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFloatVideo(view);
        registerScrollListener();
    }

    private void attachVideoManager() {
        // Binding is skipped until the fragment is added and the base class has created
        // refreshView.
        if (!isAdded() || refreshView == null) {
            return;
        }
        VideoManager.getInstance().bindScrollView(this, refreshView.getRefreshLayout());
    }

    @Override
    public void onResume() {
        super.onResume();
        attachVideoManager();
        // Replays any index event that arrived while the fragment was not added.
        handlePendingEvent(pendingEvent);

    }

    /**
     * 可见
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // The video manager learns of visibility first, is then rebound to the list, visible
        // videos are checked, and the presenter resumes.
        VideoManager.getInstance().onFragmentVisible(this);
        attachVideoManager();
        autoPlayVisibleVideo(listView);
        if (presenter != null) {
            presenter.resume();
        }
    }

    /**
     * 不可见
     */
    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        if (presenter != null) {
            presenter.pause();
        }
        VideoManager.getInstance().onFragmentInvisible(this);
    }

    /**
     * 延迟 200ms 检查可见的视频卡片
     */
    public void scheduleVideoCheck() {
        // listView is read when the runnable runs, 200 ms after posting.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoPlayVisibleVideo(listView);
            }
        }, 200L);
    }

    private void initFloatVideo(View view) {
        FloatView floatView = (FloatView) view.findViewById(R.id.float_video_view);
        // The observer follows this fragment's lifecycle and is given the layout's float view.
        VideoLifeCycleObserver observer = new VideoLifeCycleObserver(this);
        observer.setFloatView(floatView);
        getLifecycle().addObserver(observer);
    }

    private void registerScrollListener() {
        listView.addScrollListener(new ScrollableList.ScrollListener() {
            @Override
            public void onScrolled(ScrollableList view, int dx, int dy, int scrollX, int scrollY, int deltaY) {

            }

            @Override
            public void onScrollStateChanged(ScrollableList view, int newState) {
                // Only a scroll coming to rest triggers the check, not each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(view);
                }
            }
        });
    }

    /**
     * Reused by every check instead of allocating a Rect per card.
     */
    private Rect visibleRect = new Rect();

    // 有视频卡片可见超过 60% 时不做处理，否则停止视频
    private void autoPlayVisibleVideo(ScrollableList list) {
        // Lists that are not RecyclerViews, or that lack a layout manager, are left alone and no
        // video is stopped.
        if (!(list instanceof RecyclerView) ||
            ((RecyclerView) list).getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View itemView = list.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            RecyclerView.ViewHolder vh = ((RecyclerView) list).getChildViewHolder(itemView);
            if (vh instanceof VideoLiveCardView) {
                VideoLiveCardView card = (VideoLiveCardView) vh;
                // Example: a 500 px image gives condition 300. A visible height of 320 with the
                // item bottom at 400 counts as visible, so the method returns without stopping
                // anything; a visible height of 300 or less moves on to the next child.
                int condition = (int) (card.getVideoImageView().getHeight() * 0.6);
                Rect rect = visibleRect;
                card.getVideoImageView().getLocalVisibleRect(rect);
                boolean visible = rect.height() > condition && itemView.getBottom() > condition;
                if (visible) {
                    return;
                }
            }
        }
        // Reached when no video card passes the check, including when the list has no children.
        VideoManager.getInstance().stopVideo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_feed;
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        // Each call re-wires the presenter with this fragment and the current listener, adapter
        // and list view.
        presenter.setFragment(this);
        presenter.setListener(listener);
        presenter.setAdapter(adapter);
        presenter.setListView(listView);
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        // Adds 56 dp of bottom padding and turns clipToPadding off, so items still draw in the
        // padded strip. The casts require listView to be a View and a ViewGroup.
        int bottom = DensityUtil.dp2px(56.0F);
        ((View) listView).setPadding(0, 0 , 0, bottom);
        ((ViewGroup) listView).setClipToPadding(false);
        return listView;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.refresh();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        // A click anywhere on the empty view retries, wrapped in instrumentation enter and exit
        // calls.
        emptyView.setErrorImg(com.wellatro.ad.R.drawable.empty_message);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyView;
    }

    @Override
    public boolean needAutoRefresh() {
        return false;
    }

    private IndexedTextEvent pendingEvent;

    // 未添加到界面时暂存事件，之后在 onResume 中再处理
    private void handlePendingEvent(IndexedTextEvent event) {
        // Null is ignored. An event is applied only once the fragment is added, which clears the
        // queue; otherwise it replaces any queued event, so only the latest index is kept.
        if (isAttached() && event != null) {
            presenter.scrollToPosition(event.index);
            this.pendingEvent = null;
        } else if (event != null) {
            this.pendingEvent = event;
        }
    }

    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
