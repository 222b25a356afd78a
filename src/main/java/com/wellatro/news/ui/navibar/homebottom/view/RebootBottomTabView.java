package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of the discover page.
 */
public class RebootBottomTabView extends BaseBottomTabView {

    public RebootBottomTabView(Context context) {
        super(context);
    }
}
