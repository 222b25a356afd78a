package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ComicReadingHistoryManager;
import unnamed.ComicCommentAdapter;
import unnamed.ComicCommentFragment;
import unnamed.ComicCommentList;
import unnamed.CommentDetailHelper;
import unnamed.CommentLoader;
import unnamed.CommentRequest;
import unnamed.CommentResult;
import unnamed.CommentUpdateListener;

/**
 * The comment tab of the album detail page. The list is the album card followed by the comments;
 * ComicCommentList builds it from each result and the adapter shows it.
 */
public class ComicCommentPresenter implements IRefreshPagePresenter<Object>,
        RefreshPresenter.OnRefreshCompleteListener<Object, CommentResult>,
        RefreshPresenter.OnLoadMoreCompleteListener<Object, CommentResult> {

    /**
     * Set by ComicCommentPresenterInjector after construction.
     */
    public CommentLoader commentLoader;
    public ComicReadingHistoryManager chapterListener;

    private final ComicCommentRefreshPresenter refreshPresenter;
    private final ComicAlbum album;
    private final ComicCommentList commentList;
    private final CommentRequest request;
    private ComicCommentFragment view;
    private ComicCommentAdapter adapter;
    private CommentDetailHelper commentHelper;

    public ComicCommentPresenter(ComicCommentRefreshPresenter refreshPresenter, ComicAlbum album) {
        this.refreshPresenter = refreshPresenter;
        this.album = album;
        this.commentList = new ComicCommentList(album);
        this.request = new CommentRequest(album.docid, null);
        refreshPresenter.setOnRefreshCompleteListener(this);
        refreshPresenter.setOnLoadMoreCompleteListener(this);
    }

    public void setView(ComicCommentFragment view) {
        this.view = view;
    }

    /**
     * The adapter's album row opens chapters through the chapter presenter.
     */
    public void setAdapter(ComicCommentAdapter adapter) {
        this.adapter = adapter;
        adapter.bindListener(chapterListener);
    }

    /**
     * The album the comments belong to; the comment rows are drawn for it.
     */
    public Card getCommentConfig() {
        return album;
    }

    /**
     * Made on first use, for the page's activity: comments are written on the album, and one the
     * user posts joins the list (the album row shows the count it raised).
     */
    public CommentDetailHelper getCommentListener() {
        if (commentHelper == null) {
            commentHelper = new CommentDetailHelper(view.getActivity());
            commentHelper.bindCard(album);
            commentHelper.setCommentUpdateListener(new CommentUpdateListener() {
                @Override
                public void onCommentUpdate(Comment comment) {
                    if (comment.parent == null) {
                        adapter.updateData(commentList.addComment(comment));
                        adapter.notifyItemChanged(0);
                    }
                }
            });
        }
        return commentHelper;
    }

    @Override
    public void setRefreshView(RefreshView<Object> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    /**
     * Shows the album row at once, then asks for the first page of comments.
     */
    @Override
    public void loadFirstPage() {
        adapter.updateData(commentList.buildAlbumItems());
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(request);
    }

    @Override
    public void onRefreshSuccess(CommentResult result) {
        adapter.updateData(commentList.buildCommentItems(result.hotComments, result.hasNext,
                result.normalComments));
        view.setLoadMoreEnabled(result.hasNext);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        adapter.updateData(commentList.buildRecommendItems());
        view.setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadMoreSuccess(CommentResult result) {
        adapter.updateData(commentList.prependLatestComments(result.normalComments));
        view.setLoadMoreEnabled(result.hasNext);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
