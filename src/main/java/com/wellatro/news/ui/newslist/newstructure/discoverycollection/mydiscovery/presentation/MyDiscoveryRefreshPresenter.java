package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ThemeChannelPresenter2;
import unnamed.ThemeChannelRequest;
import unnamed.ThemeChannelResult;

/**
 * Drives the "my discover" list: the theme channel presenter loads the themes the user follows,
 * for a refresh and for the pages after it.
 */
public class MyDiscoveryRefreshPresenter extends RefreshPresenter<ThemeSubscribedChannel, ThemeChannelRequest, ThemeChannelResult> {

    public MyDiscoveryRefreshPresenter(ThemeChannelPresenter2 channelPresenter) {
        super(null, channelPresenter, channelPresenter, null, null);
    }
}
