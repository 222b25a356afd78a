/*
 * List presenter over CommentListDataSource that adds a DefaultCardFilter interceptor when it is
 * constructed.
 */
package unnamed;

import io.reactivex.Scheduler;

public class CommentPagePresenter extends BaseListPresenter<Object, CommentRequest, CommentResult> {
    public CommentPagePresenter(CommentListDataSource commentSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(commentSource, subscribeScheduler, observeScheduler);
        addInterceptor(new DefaultCardFilter());
    }
}
