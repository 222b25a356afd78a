package com.wellatro.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.EmptyViewHelper;
import unnamed.OnContentScrollListener;

/**
 * Pull-to-refresh container: it holds the list (the content) under a header. Dragging the content
 * down while it shows its top pulls the header in; releasing past the header's height starts a
 * refresh, which the refresh listener is told of, and the header stays open until
 * setRefreshing(false) closes it.
 */
public class RefreshLayout extends FrameLayout {
    private static final int CLOSE_DURATION_MS = 200;

    private final int touchSlop;
    private final int headerHeight;
    private View headerView;
    private EmptyViewHelper content;
    private OnRefreshListener refreshListener;
    private OnContentScrollListener contentScrollListener;
    private RefreshState state = RefreshState.NONE;
    private boolean pullEnabled = true;
    private float downY;
    private boolean dragging;
    private float offset;
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(getResources().getDisplayMetrics().density * 56);
        ProgressBar progressBar = new ProgressBar(context);
        int size = Math.round(getResources().getDisplayMetrics().density * 32);
        setHeaderView(progressBar, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /**
     * Puts the list under the header.
     */
    public void setRefreshContent(EmptyViewHelper content) {
        if (this.content != null) {
            removeView(this.content.getView());
        }
        this.content = content;
        View view = content.getView();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The list the layout holds.
     */
    public EmptyViewHelper getRefreshContent() {
        return content;
    }

    /**
     * Replaces the header shown above the list while it is pulled or refreshing.
     */
    public void setHeaderView(View header) {
        setHeaderView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void setHeaderView(View header, LayoutParams params) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerView.setVisibility(INVISIBLE);
        addView(headerView, params);
        applyOffset(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Told whenever the content moves under the header.
     */
    public void setOnContentScrollListener(OnContentScrollListener listener) {
        this.contentScrollListener = listener;
    }

    /**
     * Whether a pull starts a refresh; a refresh started in code still shows.
     */
    public void setPullEnabled(boolean enabled) {
        this.pullEnabled = enabled;
    }

    public boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    /**
     * Opens the header and keeps it open (true), or closes it (false). The refresh listener is not
     * told: the caller starts the load itself.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            setState(RefreshState.REFRESHING);
            animateTo(headerHeight, null);
        } else {
            closeHeader(null);
        }
    }

    /**
     * Closes the header and ends the refresh; the listener, if any, is told once the header is
     * closed.
     */
    public void closeHeader(final OnHeaderClosedListener listener) {
        setState(RefreshState.NONE);
        animateTo(0, listener);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (oldState != newState && headerView instanceof OnStateChangedListener) {
            ((OnStateChangedListener) headerView).onStateChanged(this, oldState, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || !pullEnabled || content == null || state == RefreshState.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Only a downward drag of a list that shows its top pulls the header.
                if (dy > touchSlop && !content.getView().canScrollVertically(-1)) {
                    dragging = true;
                    downY = event.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows half the finger's travel.
                applyOffset(Math.max(0, (event.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    animateTo(0, null);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(float target, final OnHeaderClosedListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(CLOSE_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    listener.onHeaderClosed();
                }
            });
        }
        animator.start();
    }

    private void applyOffset(float newOffset) {
        offset = newOffset;
        if (content != null) {
            content.getView().setTranslationY(offset);
            if (contentScrollListener != null) {
                contentScrollListener.onContentScroll();
            }
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(Math.min(offset, headerHeight) - headerView.getHeight());
        }
    }

    /**
     * Told when the user's pull starts a refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnHeaderClosedListener {
        void onHeaderClosed();
    }

    /**
     * A header that follows the layout's state.
     */
    public interface OnStateChangedListener {
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    }
}
