/*
 * Load presenter over CommentListDataSource that registers EmptyRefreshHandler and then
 * CloseCommentErrorHandler as interceptors when it is constructed.
 */
package unnamed;

import io.reactivex.Scheduler;

public class CommentPageLoadPresenter extends BaseLoadPresenter<Object, CommentRequest, CommentResult> {
    public CommentPageLoadPresenter(CommentListDataSource commentSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(commentSource, subscribeScheduler, observeScheduler);
        addInterceptor(new EmptyRefreshHandler());
        addInterceptor(new CloseCommentErrorHandler());
    }
}
