/*
 * Refresh presenter over CommentListDataSource whose loadData override fetches the next page of
 * normal comments. It keeps its own typed reference so it can call loadNextPage directly.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CommentListPresenter extends BaseRefreshPresenter<Object, CommentRequest, CommentResult> {
    private CommentListDataSource commentSource;

    public CommentListPresenter(CommentListDataSource commentSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(commentSource, subscribeScheduler, observeScheduler);
        this.commentSource = commentSource;
    }

    @Override
    public Observable<CommentResult> loadData(CommentRequest request) {
        return commentSource.loadNextPage(request);
    }
}
