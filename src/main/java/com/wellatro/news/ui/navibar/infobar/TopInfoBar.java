package com.wellatro.news.ui.navibar.infobar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarSearchContainer;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.GroupTopBarView;
import unnamed.SkinResources;
import unnamed.TopInfoBarConfig;
import unnamed.TopbarBackgroundListener;

/**
 * The info bar above a tab page's channels: the logo, the search box that rotates the group's
 * channels as hints, and the publish button. Its size and whether it shows follow the skin's
 * TopInfoBarConfig.
 */
public class TopInfoBar extends YdLinearLayout implements GroupTopBarView {

    /** The style of the home page's info bar. */
    public static final int DEFAULT_STYLE = 0;

    /** Told of what happens on the info bar. */
    public interface InfoBarListener {
    }

    /** The actions a tab page offers its info bar. */
    public interface Callback {
    }

    private TopInfoBarSearchContainer searchContainer;
    private InfoBarListener infoBarListener;
    private TopbarBackgroundListener backgroundListener;

    public TopInfoBar(Context context) {
        super(context);
        init();
    }

    public TopInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar, this);
        searchContainer = (TopInfoBarSearchContainer) findViewById(R.id.top_info_bar_search);
        if (isInEditMode()) {
            return;
        }
        TopInfoBarConfig config = SkinResources.getInstance().getTopInfoBarConfig();
        setVisibility(config.isBarVisible() ? VISIBLE : GONE);
        setPadding(config.getPaddingStart(), config.getPaddingTop(), getPaddingRight(), getPaddingBottom());
        searchContainer.setVisibility(config.isSearchBoxVisible() ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        int height = SkinResources.getInstance().getTopInfoBarConfig().getBarHeight();
        if (params != null && height > 0 && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Drops the group the search box reports its searches with.
     */
    @Override
    public void reset() {
        searchContainer.setGroup(null);
    }

    @Override
    public void setInfoBarListener(InfoBarListener listener) {
        infoBarListener = listener;
    }

    /**
     * Shows the group's hints in the search box and tells the background listener the bar's
     * background.
     */
    @Override
    public void setGroup(Group group) {
        searchContainer.setGroup(group);
        if (backgroundListener != null) {
            Drawable background = getBackground();
            backgroundListener.onBackgroundChanged(background);
        }
    }

    @Override
    public void setGroupTopbarBgChangeListener(TopbarBackgroundListener listener) {
        backgroundListener = listener;
    }
}
