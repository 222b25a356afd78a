package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of the user's own page.
 */
public class ProfileBottomTabView extends BaseBottomTabView {

    public ProfileBottomTabView(Context context) {
        super(context);
    }
}
