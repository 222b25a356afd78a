package com.wellatro.news.ui.comment.presenter;

import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommentApi;
import unnamed.CommentSourceInfo;
import unnamed.CommentThreadAdapter;
import unnamed.ServiceCache;

/**
 * Loads the comments of a document for a {@link CommentThreadAdapter}: the first page (the hot
 * comments and the latest comments), then more hot comments and more latest comments, each paged
 * by the hot score of the last comment shown. The answers go back to the adapter on the main
 * thread.
 */
public class CommentsPresenter {
    /** The number of hot comments a page asks for. */
    private static final int HOT_PAGE_SIZE = 10;
    /** The server's code for a document whose comments are closed. */
    private static final int CODE_COMMENT_CLOSED = 168;

    private final CommentThreadAdapter adapter;
    private final CommentSourceInfo sourceInfo;

    public CommentsPresenter(HipuBasedCommentActivity activity, CommentThreadAdapter adapter, CommentSourceInfo sourceInfo) {
        this.adapter = adapter;
        this.sourceInfo = sourceInfo;
    }

    private static CommentApi api() {
        return ServiceCache.create(CommentApi.class);
    }

    public int getHotTitleRes() {
        return R.string.comment_hot_title;
    }

    public int getLatestTitleRes() {
        return R.string.comment_latest_title;
    }

    /**
     * The latest comments are paged by the hot score of the last one.
     */
    public boolean sortsByHotScore() {
        return true;
    }

    /**
     * The comments under an article (type 1) show a hot section, where a comment just posted goes
     * first; other lists add it first among the latest comments.
     */
    public boolean usesHotSectionStyle() {
        return sourceInfo != null && sourceInfo.type == 1;
    }

    public boolean postsToHotSection() {
        return usesHotSectionStyle();
    }

    /**
     * The first page: the hot comments and the latest comments of docId.
     */
    public void fetchComments(String docId, String fromId) {
        Observable.zip(api().getHotComments(docId, HOT_PAGE_SIZE, fromId),
                api().getMoreHotComments(docId, null, fromId),
                new BiFunction<HotSpotCommentsResponse, MoreHotCommentsResponse, Object[]>() {
                    @Override
                    public Object[] apply(HotSpotCommentsResponse hot, MoreHotCommentsResponse latest) {
                        return new Object[]{hot, latest};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) {
                        HotSpotCommentsResponse hot = (HotSpotCommentsResponse) result[0];
                        MoreHotCommentsResponse latest = (MoreHotCommentsResponse) result[1];
                        if (hot.code == CODE_COMMENT_CLOSED || latest.code == CODE_COMMENT_CLOSED) {
                            adapter.resetWithFooter(true);
                            return;
                        }
                        if (!hot.isSuccess() || !latest.isSuccess()) {
                            adapter.resetWithFooter(false);
                            return;
                        }
                        List<Comment> hotComments = listOf(hot.commentList);
                        List<Comment> latestComments = listOf(latest.commentList);
                        adapter.replaceComments(hotComments, hotComments.size() >= HOT_PAGE_SIZE,
                                latestComments, !latestComments.isEmpty(), latest.totalCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        adapter.resetWithFooter(false);
                    }
                });
    }

    /**
     * The hot comments after lastId.
     */
    public void fetchMoreHotComments(String docId, String lastId, String fromId) {
        api().getHotCommentsPage(docId, lastId, HOT_PAGE_SIZE, fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotSpotCommentsResponse>() {
                    @Override
                    public void accept(HotSpotCommentsResponse response) {
                        List<Comment> comments = listOf(response.commentList);
                        if (!response.isSuccess() || comments.isEmpty()) {
                            adapter.hideTopLoader();
                        } else {
                            adapter.setComments(comments, comments.size() >= HOT_PAGE_SIZE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        adapter.hideTopLoader();
                    }
                });
    }

    /**
     * The latest comments after lastHotScore.
     */
    public void fetchMoreLatestComments(String docId, String lastHotScore, String fromId) {
        api().getMoreHotComments(docId, lastHotScore, fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MoreHotCommentsResponse>() {
                    @Override
                    public void accept(MoreHotCommentsResponse response) {
                        List<Comment> comments = listOf(response.commentList);
                        if (!response.isSuccess() || comments.isEmpty()) {
                            adapter.hideBottomLoader();
                        } else {
                            adapter.setRepliesAndRefresh(comments, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        adapter.hideBottomLoader();
                    }
                });
    }

    private static List<Comment> listOf(List<Comment> comments) {
        return comments == null ? new ArrayList<Comment>() : new ArrayList<>(comments);
    }
}
