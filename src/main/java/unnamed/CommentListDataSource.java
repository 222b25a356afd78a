/*
 * Keeps two growing comment lists, hot and normal, and merges pages from CommentRepository into
 * them while dropping duplicates. A first-page load resets both lists. Next-page loads extend the
 * normal list and previous-page loads extend the hot list, each using the last cached comment's
 * hotScore1 as the cursor. The cached page is rebuilt from the lists without any request.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentListDataSource implements RequestHandler {
    private CommentRepository repository;
    private int sortType;
    private List<Comment> hotComments;
    private List<Comment> normalComments;

    @Override
    public Observable fetchCachedList(CardRequest2 param) {
        return buildCachedPage((CommentRequest) param);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 param) {
        // Through RequestHandler, only the first page and the cached page produce data; the
        // next-page hook completes without emitting anything.
        return loadNothing((CommentRequest) param);
    }

    @Override
    public Observable fetchList(CardRequest2 param) {
        return loadFirstPage((CommentRequest) param);
    }

    public CommentListDataSource(CommentRepository repository) {
        this.repository = repository;
        this.hotComments = new ArrayList<>();
        this.normalComments = new ArrayList<>();
    }

    public Observable<CommentResult> loadFirstPage(CommentRequest param) {
        return repository.fetchFirstPage(param)
                .doOnNext(new Consumer<CommentResult>() {
                    @Override
                    public void accept(CommentResult commentResult) throws Exception {
                        clearLoaded(commentResult);
                    }

                    // Runs before the deduplicator, so on a first page normal comments are
                    // compared only against the page's own hot comments and not against the old
                    // cache.
                    public void clearLoaded(CommentResult commentResult) throws Exception {
                        hotComments.clear();
                        normalComments.clear();
                    }
                }).doOnNext(new CommentDeduplicator(hotComments))
                .doOnNext(new Consumer<CommentResult>() {
                    @Override
                    public void accept(CommentResult commentResult) throws Exception {
                        appendLoaded(commentResult);
                    }

                    public void appendLoaded(CommentResult commentResult) throws Exception {
                        // Null or empty lists from the server are skipped instead of added.
                        if (commentResult.hotComments != null && !commentResult.hotComments.isEmpty())
                            hotComments.addAll(commentResult.hotComments);
                        if (commentResult.normalComments != null && !commentResult.normalComments.isEmpty())
                            normalComments.addAll(commentResult.normalComments);
                    }
                });
    }

    public Observable<CommentResult> loadNothing(CommentRequest param) {
        return Observable.empty();
    }

    public Observable<CommentResult> loadNextPage(CommentRequest param) {
        // The cursor is the hotScore1 of the last cached normal comment, or null when none is
        // cached yet. It is written into the request object itself, so the caller's request holds
        // the cursor afterwards.
        param.cursor = normalComments.size() == 0 ? null : normalComments.get(normalComments.size() - 1).hotScore1;
        return repository.fetchNextPage(param)
                .doOnNext(new CommentDeduplicator(hotComments))
                .doOnNext(new Consumer<CommentResult>() {
                    @Override
                    public void accept(CommentResult commentResult) throws Exception {
                        appendNewNormalComments(commentResult);
                    }

                    public void appendNewNormalComments(CommentResult commentResult) throws Exception {
                        // Drops comments that are already cached, using Comment equality through
                        // List.removeAll, so an overlapping page adds nothing twice.
                        if (commentResult.normalComments != null && !commentResult.normalComments.isEmpty())
                            commentResult.normalComments.removeAll(normalComments);
                        if (commentResult.normalComments != null && !commentResult.normalComments.isEmpty())
                            normalComments.addAll(commentResult.normalComments);
                    }
                });
    }

    public Observable<CommentResult> loadPreviousPage(CommentRequest param) {
        // Same cursor rule as loadNextPage, but taken from the last hot comment.
        param.cursor = hotComments.size() == 0 ? null : hotComments.get(hotComments.size() - 1).hotScore1;
        // There is no CommentDeduplicator step here, and only the hot list changes.
        return repository.fetchPreviousPage(param)
                .doOnNext(new Consumer<CommentResult>() {
                    @Override
                    public void accept(CommentResult commentResult) throws Exception {
                        appendNewHotComments(commentResult);
                    }

                    public void appendNewHotComments(CommentResult result) throws Exception {
                        if (result.hotComments != null && !result.hotComments.isEmpty())
                            result.hotComments.removeAll(hotComments);
                        if (result.hotComments != null && !result.hotComments.isEmpty())
                            hotComments.addAll(result.hotComments);
                    }
                });
    }

    /**
     * hasPrevious and hasNext are always true, and the result is built from the current lists and
     * the sortType field.
     */
    public Observable<CommentResult> buildCachedPage(CommentRequest param) {
        return Observable.just(CommentResult.builder()
                .hotComments(hotComments)
                .normalComments(normalComments)
                .sortType(sortType)
                .hasPrevious(true)
                .hasNext(true)
                .build());
    }

    /**
     * Removes from a result's normal comments any that also appear among its hot comments or in
     * excludedComments. The data source passes its own hotComments list, so the check sees that
     * list's contents at the moment each result arrives.
     */
    static class CommentDeduplicator implements Consumer<CommentResult> {
        List<Comment> excludedComments;

        @Override
        public void accept(CommentResult commentResult) throws Exception {
            removeDuplicates(commentResult);
        }

        public CommentDeduplicator(List<Comment> excludedComments) {
            this.excludedComments = excludedComments;
        }

        public void removeDuplicates(CommentResult result) throws Exception {
            // Nothing happens unless the result has normal comments to filter.
            if (result.normalComments != null && !result.normalComments.isEmpty()) {
                if (result.hotComments != null && !result.hotComments.isEmpty())
                    result.normalComments.removeAll(result.hotComments);
                if (excludedComments != null && !excludedComments.isEmpty())
                    result.normalComments.removeAll(excludedComments);
            }
        }
    }
}
