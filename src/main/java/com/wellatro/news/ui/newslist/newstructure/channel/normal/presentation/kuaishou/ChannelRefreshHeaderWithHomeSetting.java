/*
 * Refresh header that, besides the usual pull-to-refresh status, shows a panel offering to make
 * the current channel the home channel. The static create method builds the view, gives it
 * full-width, content-height layout params and wires it to a new presenter. The close and set
 * buttons forward clicks to that presenter, which calls back setView to swap the status text for a
 * progress bar and setHomeSettingViewHidden to collapse the header. The RefreshLayout used for
 * collapsing is captured in onStateChanged, and getExposeHeight reports how much height the panel
 * takes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.ChannelSourceKey;
import unnamed.ExposeHeightProvider;

/**
 * KuaiShou channel with set as home support refresh header
 */
public class ChannelRefreshHeaderWithHomeSetting extends ColorfulFrameRefreshHeader implements IChannelRefreshHeaderWithHomeSettingPresenter.HeaderView, ExposeHeightProvider {

    private TextView statusText;
    private ProgressBar progressBar;
    private FrameLayout buttonView;
    private ImageView closeView;
    private View homeSettingView;
    private TextView titleView;

    /**
     * Typed copy of the presenter passed to setPresenter, used by both click listeners, so
     * setPresenter must run before any button is clicked.
     */
    private IChannelRefreshHeaderWithHomeSettingPresenter presenter;
    /**
     * Assigned only in onStateChanged, so it stays null until the first state change and
     * afterwards holds the layout from the latest change.
     */
    private RefreshLayout refreshLayout;

    public ChannelRefreshHeaderWithHomeSetting(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(Context context) {
        // Inflates with attachToRoot true, so the layout's children become direct children of this
        // header.
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_with_home_setting, this, true);
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        homeSettingView = findViewById(R.id.home_setting_view);
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close);
        buttonView = findViewById(R.id.button);
        statusText = findViewById(R.id.textView);
        progressBar = findViewById(R.id.progressbar);
        // The title is set from a string resource each time the views are initialized.
        titleView.setText(getResources().getString(R.string.card_home_setting_other_channel_tip));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Forwards to the presenter, which asks to close the prompt and collapses the
                // header once the close is reported.
                presenter.dismissHomeSetting(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter.enableHomeSetting(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setPresenter(IChannelRefreshHeaderWithHomeSettingPresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    public boolean isFixedHeight() {
        return false;
    }

    @Override
    public boolean isColorEnabled() {
        return true;
    }

    @Override
    public void setView(boolean refreshing) {
        // Exactly one of the two views is visible; INVISIBLE rather than GONE keeps both in the
        // layout, so toggling does not change the header height.
        statusText.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getExposeHeight() {
        // After the panel is set GONE on close this returns 0; a visible panel reports its last
        // measured height, which is 0 before the first measure pass.
        return homeSettingView.getVisibility() == VISIBLE ? homeSettingView.getMeasuredHeight() : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Stored before delegating so setHomeSettingViewHidden can later close the header through
        // the same layout.
        this.refreshLayout = refreshLayout;
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void setHomeSettingViewHidden() {
        // The panel is set GONE only after the header has finished closing, so it does not
        // disappear while still on screen.
        refreshLayout.closeHeader(new RefreshLayout.OnHeaderClosedListener() {
            @Override
            public void onHeaderClosed() {
                homeSettingView.setVisibility(GONE);
            }
        });
    }

    public static IChannelRefreshHeaderWithHomeSettingPresenter.HeaderView create(@NonNull Context context, @NonNull ChannelSourceKey params) {
        ChannelRefreshHeaderWithHomeSetting headerView = new ChannelRefreshHeaderWithHomeSetting(context);
        View v = headerView.getView();
        // Width fills the parent and height wraps content, so the panel's own height decides the
        // header height.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderWithHomeSettingPresenter presenter = new ChannelRefreshHeaderWithHomeSettingPresenter(params);
        // The presenter gets the view first, then the view gets the presenter; constructing the
        // presenter has already written the channel's expire time.
        presenter.attachView(headerView);
        headerView.setPresenter(presenter);
        return headerView;
    }
}
