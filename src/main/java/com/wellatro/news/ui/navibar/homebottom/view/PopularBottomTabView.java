package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import unnamed.SkinResources;

/**
 * The bottom bar button of the home group ("g181"). While selected it shows the refresh icon: a
 * second tap refreshes the home page.
 */
public class PopularBottomTabView extends BaseBottomTabView {

    public PopularBottomTabView(Context context) {
        super(context);
    }

    @Override
    protected Drawable getIcon(boolean selected) {
        return selected ? SkinResources.getInstance().getBottomTabConfig().getRefreshIcon() : super.getIcon(false);
    }
}
