package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupBottomTabView extends com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView {
    public GroupBottomTabView(Context context) {
        super(context);
    }

    public GroupBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
