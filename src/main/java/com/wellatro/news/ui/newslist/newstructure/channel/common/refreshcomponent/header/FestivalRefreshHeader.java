package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;

/**
 * The refresh header of the popular channel when it has no pull-to-refresh ad: the header in the
 * colours of its layout.
 */
public class FestivalRefreshHeader extends ColorfulFrameRefreshHeader {

    public FestivalRefreshHeader(Context context) {
        super(context);
    }

    @Override
    public boolean isColorEnabled() {
        return true;
    }
}
