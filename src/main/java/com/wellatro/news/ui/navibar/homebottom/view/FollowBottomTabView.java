package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of the followed accounts.
 */
public class FollowBottomTabView extends BaseBottomTabView {

    public FollowBottomTabView(Context context) {
        super(context);
    }
}
