package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.util.AttributeSet;

public class ChannelBottomTabView extends com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView {
    public ChannelBottomTabView(Context context) {
        super(context);
    }

    public ChannelBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
