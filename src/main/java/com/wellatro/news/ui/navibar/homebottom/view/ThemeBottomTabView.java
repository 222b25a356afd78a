package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of the topic page.
 */
public class ThemeBottomTabView extends BaseBottomTabView {

    public ThemeBottomTabView(Context context) {
        super(context);
    }
}
