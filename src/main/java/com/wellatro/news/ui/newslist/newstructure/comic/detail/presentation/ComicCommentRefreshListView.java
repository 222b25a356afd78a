/*
 * A refreshable RecyclerView for the album detail page's comment list. It installs its own
 * CrashCatcherLinearLayoutManager, and the caller supplies the adapter and item decoration. The
 * comment presenter is only stored in a field.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicCommentAdapter;
import unnamed.ComicCommentDecoration;

/**
 * The album info and comment list of the album detail page.
 */
public class ComicCommentRefreshListView extends RefreshRecyclerView {
    /**
     * Held from setCommentPresenter; null until that is called.
     */
    private ComicCommentPresenter commentPresenter;

    public ComicCommentRefreshListView(Context context) {
        super(context);
        // getContext() already returns the context handed to super, so rows are laid out by the
        // linear manager from construction on.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(ComicCommentAdapter adapter) {
        setAdapter(adapter);
    }

    public void applyDecoration(ComicCommentDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void setCommentPresenter(ComicCommentPresenter commentPresenter) {
        this.commentPresenter = commentPresenter;
    }
}
