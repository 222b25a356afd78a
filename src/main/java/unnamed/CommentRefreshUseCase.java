package unnamed;

import com.wellatro.apidatasource.api.comment.response.MoreMyAndHotCommentsResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Reloads the comments of a document (the user's own and the hot ones) through the comment API,
 * on the given schedulers. The parameter is the doc id.
 */
public class CommentRefreshUseCase extends BaseRequestUseCase<String, MoreMyAndHotCommentsResponse> {

    private final CommentApi commentApi;

    public CommentRefreshUseCase(CommentApi commentApi, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.commentApi = commentApi;
    }

    @Override
    public Observable<MoreMyAndHotCommentsResponse> buildUseCaseObservable(String docId) {
        return commentApi.getMyAndHotComments(docId, null);
    }
}
