/*
 * Fetches a comment's status from the repository and, for each result, marks the card on the top
 * listener store with state code 6.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class CommentRecordUseCase extends BaseCommandUseCase<CommentActionParams, CommentActionResult> {

    private final CardInteractionRepository commentRepo;

    public CommentRecordUseCase(Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
        this.commentRepo = new CardInteractionRepository();
    }

    @Override
    public Observable<CommentActionResult> execute(final CommentActionParams params) {
        // The store is read when execute runs, not when the status arrives.
        final CardStore2 store = ListenerStack.getInstance().peek();
        return commentRepo.fetchCommentStatus(params)
                .doOnNext(new Consumer<CommentActionResult>() {
                    @Override
                    public void accept(CommentActionResult result) {
                        // The result itself is not read; only a non-null card triggers the update.
                        if (params.card != null) {
                            store.updateCardState(params.card, 6);
                        }
                    }
                });
    }
}
