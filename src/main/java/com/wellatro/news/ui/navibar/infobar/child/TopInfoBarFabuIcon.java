/*
 * Publish button for the top info bar. It inflates a layout holding one image, opens the publish
 * menu anchored to that image when tapped, and chooses the icon from the current skin. While
 * attached to a window it is registered on the default EventBus, and each UserStateEvent re-runs
 * the skin check, so the icon follows skin changes made after construction.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PublishPopupHelper;
import unnamed.ResourceUtils;
import unnamed.SkinResources;
import unnamed.UserStateEvent;

@NBSInstrumented
public class TopInfoBarFabuIcon extends YdFrameLayout implements View.OnClickListener {
    /**
     * Image child found in the inflated layout; refreshIcon and onClick both dereference it, so it
     * must be assigned in initView before either can run.
     */
    private YdImageView icon;

    public TopInfoBarFabuIcon(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Shared by all three constructors: the layout is inflated into this view itself, so
     * findViewById can find the image child, and refreshIcon comes after the lookup because it
     * uses icon.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_fabu_icon, this);
        icon = (YdImageView) findViewById(R.id.image);
        setOnClickListener(this);
        refreshIcon();
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the real work; the menu is anchored to
        // the image rather than to the whole frame.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PublishPopupHelper.showPublishMenu(getContext(), icon);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof UserStateEvent) {
            refreshIcon();
        }
    }

    /**
     * Default skin removes label 512L and binds the image through a theme attribute, so it follows
     * theme changes; any other skin adds the label and sets a fixed skin drawable directly.
     */
    private void refreshIcon() {
        if (SkinResources.getInstance().isDefaultSkin()) {
            icon.removeAttrLabel(512L);
            icon.setSrcAttr(R.attr.top_info_bar_publish_default);
        } else {
            icon.addAttrLabel(512L);
            icon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.top_info_bar_publish_skin));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the superclass detach, pairing the register in onAttachedToWindow so
        // events reach the view only while attached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
