package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

/**
 * The bottom bar button of a channel (fromType "channel"), e.g. the FM channel.
 */
public class ChannelBottomTabView extends BaseBottomTabView {

    public ChannelBottomTabView(Context context) {
        super(context);
    }
}
