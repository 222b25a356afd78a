package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Loads the first page of a document's comments: its hot comments and the first of the others.
 */
public class CommentFeedUseCase extends BaseCommandUseCase<CommentRequest, CommentResult> {
    private final CommentRepository repository = new CommentRepository();

    public CommentFeedUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
    }

    @Override
    public Observable<CommentResult> execute(CommentRequest request) {
        return repository.fetchFirstPage(request);
    }
}
