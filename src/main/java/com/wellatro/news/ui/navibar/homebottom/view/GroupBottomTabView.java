package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of a group of channels other than the home group (fromType "group").
 */
public class GroupBottomTabView extends BaseBottomTabView {

    public GroupBottomTabView(Context context) {
        super(context);
    }
}
