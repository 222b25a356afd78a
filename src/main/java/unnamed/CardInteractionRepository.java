/*
 * Wraps comment and album network requests as RxJava Observables that emit either a
 * CommentActionResult or a finished task. Deletion picks the comment or reply endpoint, and liking
 * reads the new count from the response. The album path adapts a callback-based task into an
 * Observable and reads the outcome through the inherited ResponseStatusHelper methods after
 * setStatus. Error code 25 becomes NeedBindMobileException on the deletion and album paths, so
 * callers can tell it apart from other failures.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.NeedBindMobileException;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class CardInteractionRepository extends ResponseStatusHelper {

    /**
     * Deletes a comment or a reply. On success it emits a result built from the params with an
     * empty message, and the response body is never read.
     */
    public Observable<CommentActionResult> fetchCommentStatus(final CommentActionParams params) {
        Observable<JSONObject> server;
        // A blank replyId targets the whole comment, otherwise only the reply; cardId is passed as
        // both of the first two arguments.
        if (StringUtils.isBlank(params.replyId)) {
            server = ServiceCache.create(CommentApi.class).deleteComment(params.cardId, params.cardId, params.commentId);
        } else {
            server = ServiceCache.create(CommentApi.class).deleteReply(params.cardId, params.cardId, params.replyId);
        }

        // zipWith pairs the single params item with the server's first response, so one result is
        // emitted only after the request succeeds.
        return Observable.just(params)
                .zipWith(server, new BiFunction<CommentActionParams, JSONObject, CommentActionResult>() {
                    @Override
                    public CommentActionResult apply(CommentActionParams p, JSONObject o) throws Exception {
                        CommentActionResult result = CommentActionResult.create(p.parentComment, p.replyTo, "");
                        return result;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<CommentActionResult>>() {
                    @Override
                    public Observable<CommentActionResult> apply(Throwable throwable) throws Exception {
                        // error code 25: a mobile number has to be bound first
                        if (throwable instanceof ApiException && ((ApiException) throwable).errorCode == 25) {
                            return Observable.error(new NeedBindMobileException());
                        }
                        // Every other error, including failures that are not ApiException, passes
                        // through unchanged.
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Sends a like action and emits a result that carries the updated count and the comment
     * success message.
     */
    public Observable<CommentActionResult> fetchLikeCount(final CommentActionParams params) {
        Observable<Integer> server = ServiceCache.create(CommentApi.class)
                .likeComment(params.commentId, params.replyId, params.action)
                .map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject o) throws Exception {
                        // optInt returns 0 when "like" is missing or not numeric, so a malformed
                        // response sets the count to zero instead of failing.
                        return o.optInt("like");
                    }
                });
        return server
                .zipWith(Observable.just(params), new BiFunction<Integer, CommentActionParams, CommentActionResult>() {
                    @Override
                    public CommentActionResult apply(Integer like, CommentActionParams params) throws Exception {
                        // This writes into the caller's parentComment object, so the count changes
                        // on the same instance the caller holds.
                        params.parentComment.likeCount = like;
                        return CommentActionResult.create(params.parentComment, params.replyTo, ApiErrorMessages.getCommentSuccessMessage());
                    }
                });
    }

    /**
     * The task is built and started inside Observable.create, so each subscription sends its own
     * request.
     */
    public Observable<AlbumRequestTask> executeAlbumTask(final CommentActionParams params) {
        return Observable.create(new ObservableOnSubscribe<AlbumRequestTask>() {
            @Override
            public void subscribe(final ObservableEmitter<AlbumRequestTask> emitter) {
                AlbumRequestTask task = new AlbumRequestTask(new TaskCallback() {
                    @Override
                    public void onTaskComplete(BaseTask task) {
                        // This check keeps a late callback from emitting to a subscriber that has
                        // already been disposed.
                        if (!emitter.isDisposed()) {
                            AlbumRequestTask t = (AlbumRequestTask) task;
                            // Hands the finished task to the inherited helper before its
                            // isFullyLoaded, hasPages and getter calls are consulted.
                            setStatus(t);
                            if (isFullyLoaded()) {
                                emitter.onNext(t);
                                emitter.onComplete();
                            } else if (hasPages()) {
                                int code = getPageSize();
                                if (code == 25) {
                                    emitter.onError(new NeedBindMobileException());
                                } else {
                                    emitter.onError(new ApiException(code, getPageMessage()));
                                }
                            } else {
                                emitter.onError(new ApiException(getPageCount(), ""));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                // params.card must be a Card for the cast, and replyTo must be non-null because
                // its id is read.
                task.setParams(((Card) params.card).id, params.docId, params.replyTo.id, params.card.log_meta, params.card.impId,
                        params.anonymous, params.latitude, params.longitude);
                // An XimaAudioCard gives "album", a ComicAlbum or a cType of "comic" gives
                // "comic", and any other card passes its own cType through unchanged.
                if (params.card instanceof XimaAudioCard) {
                    task.setAlbumType("album");
                } else if ((params.card instanceof ComicAlbum) || "comic".equals(params.card.cType)) {
                    task.setAlbumType("comic");
                } else {
                    task.setAlbumType(params.card.cType);
                }
                // Results arrive only through the callback above, after execute starts the task.
                task.execute();
            }
        });
    }
}
