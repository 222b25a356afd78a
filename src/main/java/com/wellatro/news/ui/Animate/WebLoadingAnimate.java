package com.wellatro.news.ui.Animate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.news.data.Group;

/**
 * The loading animation over a web page, below the toolbar (toolbarHeight pixels from the top). It
 * takes the colour of the channel group the page belongs to.
 */
public class WebLoadingAnimate extends FrameLayout {
    private final ProgressBar progressBar;

    public WebLoadingAnimate(Context context, Group group, int toolbarHeight) {
        super(context);
        setPadding(0, toolbarHeight, 0, 0);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setGroup(group);
    }

    /**
     * Tints the animation with the group's background colour, when it has a valid one.
     */
    public void setGroup(Group group) {
        if (group == null || TextUtils.isEmpty(group.bgColor)) {
            return;
        }
        try {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(group.bgColor)));
        } catch (IllegalArgumentException ignored) {
            // not a colour: the default tint stays
        }
    }

    public void startAnimating() {
        progressBar.setVisibility(VISIBLE);
    }

    public void stopAnimating() {
        progressBar.setVisibility(GONE);
    }
}
