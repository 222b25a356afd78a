/*
 * A refreshable RecyclerView for the themes the user follows. It installs a
 * CrashCatcherLinearLayoutManager and attaches the DiscoveryHelper it is given, both in the
 * constructor, so the list is usable as soon as it is built.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.DiscoveryHelper;

/**
 * The list of the themes the user follows, one under the other.
 */
public class DiscoveryRefreshListView extends RefreshRecyclerView {

    public DiscoveryRefreshListView(Context context, DiscoveryHelper adapter) {
        super(context);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        setAdapter(adapter);
    }
}
