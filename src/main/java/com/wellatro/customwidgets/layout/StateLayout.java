/*
 * Shows either its own children or one state view at a time by toggling visibility. The loading
 * spinner and the error text are created on first use by ensureStateViews and added after the
 * layout's children. An empty view can be supplied through setEmptyView. Each show method passes
 * one view to show(), where null means the content: every child that is not a state view.
 */
package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A frame that shows one state at a time: its own content (the children from the layout), a
 * loading spinner, an error text that retries on a click (id empty_bg), or an empty view.
 */
public class StateLayout extends FrameLayout {
    /**
     * Stays null until ensureStateViews runs, so its presence also marks the error text as built.
     */
    private ProgressBar loadingView;
    private TextView errorView;
    private View emptyView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureStateViews() {
        // loadingView doubles as the guard, so the spinner and the error text are built only once.
        if (loadingView != null) {
            return;
        }
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(getContext());
        errorView.setId(R.id.empty_bg);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.loading_failed);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyView(View view) {
        ensureStateViews();
        // The previous empty view is removed before the new one takes its place.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        // A null view clears the empty state. showEmpty then passes null to show(), which shows
        // the content instead.
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setErrorClickListener(OnClickListener listener) {
        ensureStateViews();
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /** Shows only the given state view, or only the content when it is null. */
    private void show(View stateView) {
        ensureStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // State views are picked out by identity. Any other child, including one added later,
            // counts as content.
            boolean isStateView = child == loadingView || child == errorView || child == emptyView;
            if (stateView == null) {
                child.setVisibility(isStateView ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }
}
