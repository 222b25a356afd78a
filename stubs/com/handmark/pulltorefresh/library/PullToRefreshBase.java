// Stand-in for the base class of the handmark pull-to-refresh library (Chris Banes'
// Android-PullToRefresh, in the fork this app used): a vertical layout that holds a header and the
// refreshable view a subclass creates. Pulling the view down from its top shows the header;
// letting go past the header's height starts a refresh and tells the listener;
// onRefreshComplete hides the header again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Where pulling may start a refresh. */
    public enum Mode {
        DISABLED,
        PULL_FROM_START
    }

    /** Told when a pull starts a refresh, and while the view is pulled. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        /** rate: the pull has gone far enough that letting go starts a refresh. */
        void onPullDownScroll(boolean rate);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final ProgressBar header;
    private final int headerHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(View.INVISIBLE);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** The view this layout makes refreshable, created once by the subclass. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Styles the loading layouts: the header when includeStart (the stand-in has no footer, so
     * includeEnd changes nothing).
     */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(header);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** DISABLED: pulling does nothing. A refresh already showing is not affected. */
    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Shows the refreshing header without telling the listener. */
    public final void setRefreshing() {
        refreshing = true;
        dragging = false;
        setHeaderHeight(headerHeight);
    }

    /** Ends the refresh: the header is hidden again. */
    public final void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
        header.setVisibility(height > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing
                && !ViewCompat.canScrollVertically(refreshableView, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        int pulled = (int) Math.max(0, (event.getY() - downY) / FRICTION);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                if (onRefreshListener != null) {
                    onRefreshListener.onPullDownScroll(pulled >= headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }
}
