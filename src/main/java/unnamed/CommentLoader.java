/*
 * Refresh presenter that loads comments for a CommentRequest from a CommentListDataSource.
 * loadComments asks the source for the previous page, and the same source is also passed up to the
 * base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CommentLoader extends BaseRefreshPresenter<Object, CommentRequest, CommentResult> {
    private CommentListDataSource source;

    public CommentLoader(CommentListDataSource source,
                         Scheduler subscribeScheduler,
                         Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
        this.source = source;
    }

    @Override
    public Observable<CommentResult> loadComments(CommentRequest request) {
        return source.loadPreviousPage(request);
    }
}
