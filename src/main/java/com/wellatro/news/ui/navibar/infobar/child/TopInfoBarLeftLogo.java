/*
 * Top-bar logo that shows only with the default skin and is set to GONE under any other skin. It
 * inflates its layout, applies the skin rule once at construction, and then re-applies it on each
 * UserStateEvent from the default EventBus while the view is attached to a window.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SkinResources;
import unnamed.UserStateEvent;

public class TopInfoBarLeftLogo extends YdFrameLayout {

    private ImageView logo;

    public TopInfoBarLeftLogo(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates into this view and applies the skin rule at once, so the visibility is correct
     * before any event arrives.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_logo_icon, this);
        logo = (ImageView) findViewById(R.id.image);
        refreshVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof UserStateEvent) {
            refreshVisibility();
        }
    }

    /**
     * GONE rather than INVISIBLE, so under a custom skin the logo takes no space in the bar.
     */
    private void refreshVisibility() {
        reserved();
        if (SkinResources.getInstance().isDefaultSkin()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void reserved() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow; attaching does not itself re-check
        // the skin, so visibility changes only at construction and on events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
