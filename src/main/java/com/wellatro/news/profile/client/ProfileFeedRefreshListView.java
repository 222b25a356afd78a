package com.wellatro.news.profile.client;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.AdapterInterface;
import unnamed.EmptyViewHelper;
import unnamed.ProfileFeedAdapter;

/**
 * The list of a profile page. It shows the news adapter (the feed's rows, or the videos three to
 * a row) with the layout manager and decoration given; the feed adapter it refreshes works on
 * this list.
 */
public class ProfileFeedRefreshListView extends RefreshRecyclerView implements EmptyViewHelper {

    public ProfileFeedRefreshListView(Context context) {
        this(context, null);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileFeedRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshAdapter(ProfileFeedAdapter adapter) {
        adapter.setRecyclerView(this);
    }

    public void setNewsAdapter(AdapterInterface adapter) {
        setAdapter((RecyclerView.Adapter) adapter);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    /** A null decoration adds none. */
    public void setNewsItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
    }
}
