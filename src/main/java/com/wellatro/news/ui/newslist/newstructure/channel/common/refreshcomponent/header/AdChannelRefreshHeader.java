package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;

/**
 * The refresh header of a channel that has pull-to-refresh ads.
 */
public class AdChannelRefreshHeader extends ColorfulFrameRefreshHeader {

    public AdChannelRefreshHeader(Context context) {
        super(context);
    }

    @Override
    public boolean isColorEnabled() {
        return true;
    }
}
