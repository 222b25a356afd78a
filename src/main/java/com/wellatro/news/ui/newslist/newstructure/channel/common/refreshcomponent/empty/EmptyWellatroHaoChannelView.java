package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * The empty view of a we-media feed: the empty view of the refreshable lists, with the picture
 * of an empty list.
 */
public class EmptyWellatroHaoChannelView extends EmptyRefreshView {

    public EmptyWellatroHaoChannelView(Context context) {
        super(context);
        setErrorImg(com.wellatro.news.R.drawable.empty_message);
    }
}
