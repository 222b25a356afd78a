/*
 * Builds the observables for three kinds of comment page of a document, each through a CommentApi
 * taken from ServiceCache. The first page combines one hot request and one normal request. The
 * next page fills only normalComments, and the previous page fills only hotComments, so the list a
 * call does not ask for stays null in its result. In every case hasPrevious and hasNext just say
 * whether the list that came back was non-empty.
 */
package unnamed;

import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.news.data.Comment;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a document's comments from the server: the hot comments (comments-hotspot) and the
 * normal comments by hot score (comments-by-hot), each paged by the hot score of its last comment.
 */
public class CommentRepository {
    /** The number of hot comments a page asks for. */
    private static final int HOT_PAGE_SIZE = 10;

    /**
     * A CommentApi is asked for again on each fetch rather than being held in a field.
     */
    private CommentApi api() {
        return ServiceCache.create(CommentApi.class);
    }

    /**
     * The first hot comments and the first normal comments.
     */
    public Observable<CommentResult> fetchFirstPage(CommentRequest request) {
        // zip emits a result only when both responses have arrived, and it fails if either request
        // fails. The normal request passes a null cursor, so it starts at the top.
        return Observable.zip(
                api().getHotComments(request.docId, HOT_PAGE_SIZE, request.fromId),
                api().getMoreHotComments(request.docId, null, request.fromId),
                new BiFunction<HotSpotCommentsResponse, MoreHotCommentsResponse, CommentResult>() {
                    @Override
                    public CommentResult apply(HotSpotCommentsResponse hot, MoreHotCommentsResponse normal) {
                        // listOf turns a missing list into an empty one, so the isEmpty checks
                        // below never meet null. Example: 0 hot comments and 20 normal ones give
                        // hasPrevious false and hasNext true.
                        List<Comment> hotComments = listOf(hot.commentList);
                        List<Comment> normalComments = listOf(normal.commentList);
                        return CommentResult.builder()
                                .hotComments(hotComments)
                                .normalComments(normalComments)
                                .hasPrevious(!hotComments.isEmpty())
                                .hasNext(!normalComments.isEmpty())
                                .build();
                    }
                });
    }

    /**
     * The normal comments after request.cursor.
     */
    public Observable<CommentResult> fetchNextPage(CommentRequest request) {
        // Only the normal list is fetched here, so the result has null hotComments and hasPrevious
        // left false by the builder.
        return api().getMoreHotComments(request.docId, request.cursor, request.fromId)
                .map(new Function<MoreHotCommentsResponse, CommentResult>() {
                    @Override
                    public CommentResult apply(MoreHotCommentsResponse response) {
                        List<Comment> normalComments = listOf(response.commentList);
                        return CommentResult.builder()
                                .normalComments(normalComments)
                                .hasNext(!normalComments.isEmpty())
                                .build();
                    }
                });
    }

    /**
     * The hot comments after request.cursor.
     */
    public Observable<CommentResult> fetchPreviousPage(CommentRequest request) {
        // This pages the hot comments from request.cursor with the same page size of 10, and
        // leaves normalComments null and hasNext false.
        return api().getHotCommentsPage(request.docId, request.cursor, HOT_PAGE_SIZE, request.fromId)
                .map(new Function<HotSpotCommentsResponse, CommentResult>() {
                    @Override
                    public CommentResult apply(HotSpotCommentsResponse response) {
                        List<Comment> hotComments = listOf(response.commentList);
                        return CommentResult.builder()
                                .hotComments(hotComments)
                                .hasPrevious(!hotComments.isEmpty())
                                .build();
                    }
                });
    }

    /**
     * A null list becomes a fresh empty list; any other list is copied, so later changes to the
     * response's list do not reach the result.
     */
    private static List<Comment> listOf(List<Comment> comments) {
        return comments == null ? new ArrayList<Comment>() : new ArrayList<>(comments);
    }
}
