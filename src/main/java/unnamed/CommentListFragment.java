/*
 * Base for content pages that show a card, its related items and its comments in one RecyclerView
 * list. onViewCreated wires the list, an exposure tracker and two scroll listeners, and
 * loadCardContent later builds the adapter, so methods that touch adapter expect that to have run.
 * Scrolling to the comments uses a scroller that snaps the first comment to the top and sets
 * scrollPending; when that scroll settles, ScrollSnapListener waits for the next exposure change
 * to show the avatar guide bubble once. Exposure of visible rows is reported when scrolling goes
 * idle, and reading time is reported between onResume and onPause.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.NewsContentListAdapter;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;
import com.wellatro.news.util.PopupTipsManager;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public abstract class CommentListFragment<T extends ContentHolder> extends ContentBaseFragment<T> implements CommentListView {
    protected NewsContentListAdapter adapter;
    protected CommentRecyclerView commentList;
    /**
     * Tracks which rows are exposed; created in onViewCreated, ended in onDestroyView and released
     * in onDestroy, where it may still be null if the view was never created.
     */
    private ItemExposeManager commentHelper;

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        setContentPresenter((NewsRelatedContract.Presenter) presenter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_content_list_base;
    }

    /**
     * Goes to the comments when called for a reply, when the first comment row is not yet fully
     * visible, or when the list still shows its first row; otherwise the comments are already in
     * view and the list scrolls back to the top. E.g. comments starting at row 12 with row 8 the
     * last fully visible scroll down to 12.
     */
    @Override
    public void scrollToComment(boolean asReplyCallback) {
        int commentPos = adapter.getSubAdapter().getCommentStartPosition();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)commentList.getLayoutManager();
        if (asReplyCallback || linearLayoutManager.findLastCompletelyVisibleItemPosition() < commentPos
                || linearLayoutManager.findFirstVisibleItemPosition() == 0) {
            scrollToCommentSection();
        } else {
            scrollToPosition(0);
        }
    }

    /**
     * Set by scrollToCommentSection and consumed once by showGuideTips, so the bubble only follows
     * a scroll to the comments.
     */
    private boolean scrollPending;

    public void scrollToCommentSection() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Set before the scroll starts, because the listener that reads it runs when scrolling
            // goes idle.
            scrollPending = true;
            int commentPos = adapter.getSubAdapter().getCommentStartPosition();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)commentList.getLayoutManager();
            // The custom scroller puts the first comment row at the top of the viewport, whereas
            // the default snap only scrolls until the row is visible.
            LinearSmoothScroller linearSmoothScroller =
                    new TopSmoothScroller(activity);
            linearSmoothScroller.setTargetPosition(commentPos);
            linearLayoutManager.startSmoothScroll(linearSmoothScroller);
            // The first flag is true when moving to the comments and false in scrollToPosition
            // when going back to row 0.
            EventBus.getDefault().post(new PlayStateEvent(getContext().hashCode(), true, false));

        }
    }

    private void scrollToPosition(int pos) {
        commentList.smoothScrollToPosition(pos);
        EventBus.getDefault().post(new PlayStateEvent(getContext().hashCode(), false, false));
    }

    /**
     * Only changes the vertical snap so the target row lines up with the list's top edge.
     */
    static final class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentList = (CommentRecyclerView) view.findViewById(R.id.listview);
        // A layout manager set from the layout XML is kept; only a missing one is created, with
        // children recycled on detach.
        if (commentList.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setRecycleChildrenOnDetach(true);
            commentList.setLayoutManager(layoutManager);
        }
        // Exposure tracking starts as soon as the list exists, and the parent's listener receives
        // each exposure change.
        commentHelper = new ItemExposeManager(this, commentList);
        commentHelper.markExposureStart();
        commentHelper.addListener(new CommentExposureListener(parentCallback));
        // A subclass that turns this off also loses the guide bubble, which only
        // ScrollSnapListener triggers.
        if (isScrollListenerEnabled()) {
            commentList.addOnScrollListener(new ScrollSnapListener());
        }
        commentList.addOnScrollListener(new IdleScrollListener());
        commentActivity.setCommentListView(this);
    }

    /**
     * Shows the avatar bubble at most once per pending scroll, and only while the tips manager
     * reports it has not been shown.
     */
    public void showGuideTips() {
        if (scrollPending) {
            scrollPending = false;
            if (!PopupTipsManager.getInstance().hasShownAvatarBubble()) {
                new UserProfileBubbleTip(this).showAvatarBubble();
            }
        }
    }

    protected boolean isScrollListenerEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading time is counted only while the fragment is resumed.
        reportListener.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportListener.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commentHelper.markExposureEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentHelper != null) {
            commentHelper.release();
        }
    }

    @Override
    public void setContentPresenter(NewsRelatedContract.Presenter presenter) {
        super.setContentPresenter(presenter);
        if (adapter != null) {
            adapter.setRelatedPresenter(presenter);
        }
    }

    @Override
    public boolean isAlive() {
        // Counts as alive before the adapter exists, then defers to it.
        return adapter == null || adapter.isAlive();
    }

    @Override
    public void setRelatedData(List relatedCards) {
        // Requires loadCardContent to have created the adapter.
        adapter.setRelatedData(relatedCards);
    }

    class IdleScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposure is reported only when the list comes to rest, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure(false);
            }
        }
    }

    @Override
    protected void loadCardContent() {
        super.loadCardContent();
        adapter = new NewsContentListAdapter(commentActivity, this, commentList, CommentTypeMapper.of(1),
                commentActivity.mCard.getPageType());
        commentList.setAdapter(adapter);
        // A presenter set after this point reaches the adapter through setContentPresenter.
        adapter.setRelatedPresenter(presenter);
        adapter.setContentType(((HipuBasedCommentActivity)commentActivity).mSourceType);
        adapter.setExtraTag(parentCallback.pushId);
        adapter.bindCard(commentActivity.mCard, parentCallback.channelId, createEmbedDelegate());
        if (parentCallback.scrollHelper.isScrollToComment()) {
            adapter.getSubAdapter().setAutoScrollToComment(true);
        }
    }

    /**
     * Subclasses return a delegate to embed content in the list; null binds the card without one.
     */
    @Nullable
    protected EmbedContentDelegate createEmbedDelegate() {
        return null;
    }

    @Nullable
    public NewsContentListAdapter getAdapter() {
        return adapter;
    }

    public ItemExposeManager getCommentHelper() {
        return commentHelper;
    }

    /**
     * Reports the visible rows for the current card; nothing is reported before the card exists.
     */
    public void reportExposure(boolean force) {
        if (commentActivity.mCard == null) {
            return;
        }
        int startPos = 0;
        // For page type 6, the default here, counting starts after the first CardWrapper of type
        // 40: if it sits at index 3, rows from 4 on count. If none matches, startPos stays 0 and
        // every row counts.
        if (getReportPageType() == 6) {
            for (int i = 0; i < adapter.getDataCount(); i++) {
                Object object = adapter.getItem(i);
                if (object instanceof CardWrapper) {
                    CardWrapper item = (CardWrapper) object;
                    if (item.type == 40) {
                        startPos = i + 1;
                        break;
                    }
                }
            }
        }
        CardExposeReporter.getInstance().reportVisibleRange(getContext(), "NewsContentView", commentActivity.mCard.id, commentList, adapter, startPos,
                force, true);
    }

    protected int getReportPageType() {
        return 6;
    }

    /**
     * Checks exposure with flag true on each scroll frame; when scrolling stops it adds a one-shot
     * listener that shows the guide tips on the next exposure change.
     */
    class ScrollSnapListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            commentHelper.checkExposure(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Added before the check below so a change found by that check can reach it;
                // removing itself keeps repeated idle events from piling up listeners.
                commentHelper.addListener(new ExposureListener() {
                    @Override
                    public void onExposureChanged(TreeMap<Integer, ExposureUtil.ExposureItem> removesMap, TreeMap<Integer, ExposureUtil.ExposureItem> addsMap) {
                        showGuideTips();
                        commentHelper.removeListener(this);
                    }
                });
                commentHelper.checkExposure(false);
            }
        }
    }

    @Override
    public void addComment(Comment comment) {
        adapter.getSubAdapter().onCommentPosted(comment);
        commentList.locateComment(comment);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * One reporter per fragment, started in onResume and stopped in onPause.
     */
    private final PageTimeReporter reportListener = new PageTimeReporter();

    /**
     * Registers with CardExposeReporter for timed callbacks and records exposure for this page
     * type and channel 8 on each callback and once more on stop.
     */
    class PageTimeReporter implements CardExposeReporter.TimeReportListener {

        void start() {
            CardExposeReporter.getInstance().startTimeReport(this, this);
            CardExposeReporter.getInstance().setPageRange(
                    "NewsContentView", getReportPageType(), getReportChannel()
            );
            CardHistoryManager.getInstance().setChannel(getReportChannel());
        }

        void stop() {
            reportCurrentChannel();
            CardExposeReporter.getInstance().stopTimeReport(this);
        }

        @Override
        public void onTimeReport() {
            reportCurrentChannel();
        }

        private int getReportChannel() {
            return 8;
        }

        private void reportCurrentChannel() {
            // Without a card the channel ids are passed as null.
            if (commentActivity.mCard == null) {
                CardExposeReporter.getInstance().recordExposure("NewsContentView", getReportPageType(),
                        getReportChannel(), null, null);
            } else {
                CardExposeReporter.getInstance().recordExposure("NewsContentView", getReportPageType(),
                        getReportChannel(), commentActivity.mCard.channelId, commentActivity.mCard.channelFromId);
            }
        }
    }
}
