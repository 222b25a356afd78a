package com.wellatro.refreshcomponent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * A refresh header: a frame above the list with a progress spinner that turns while the list
 * refreshes. Subclasses put their own layout in it (initLayout) and look up their views
 * (initViews); a header with colour shows the background its layout gives it.
 */
public class ColorfulFrameRefreshHeader extends FrameLayout
        implements IColorfulRefreshHeaderPresenter.RefreshHeaderView, RefreshLayout.OnStateChangedListener {

    protected IColorfulRefreshHeaderPresenter presenter;
    private ProgressBar spinner;

    public ColorfulFrameRefreshHeader(Context context) {
        this(context, null);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        initViews();
    }

    /**
     * Puts the header's layout in the frame.
     */
    protected void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.colorful_frame_refresh_header, this, true);
    }

    /**
     * Looks up the views of the layout; a subclass calls this first, then finds its own.
     */
    protected void initViews() {
        spinner = findViewById(R.id.refresh_header_spinner);
        if (!isColorEnabled()) {
            setBackgroundColor(0);
        }
    }

    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Whether the header draws light content for a dark background.
     */
    public boolean isDarkMode() {
        return false;
    }

    /**
     * Whether the header keeps one height, rather than following its content.
     */
    public boolean isFixedHeight() {
        return true;
    }

    /**
     * Whether the header shows the background colour of its layout.
     */
    public boolean isColorEnabled() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (spinner != null) {
            spinner.setVisibility(newState == RefreshState.REFRESHING ? VISIBLE : INVISIBLE);
        }
    }
}
