/*
 * Runs an album request task for a comment through the repository and turns each finished task
 * into a result that carries only the task's parent comment.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class CommentLoadUseCase extends BaseCommandUseCase<CommentActionParams, CommentActionResult> {

    /**
     * A new repository is made per use case; it is not shared.
     */
    private final CardInteractionRepository commentRepo;

    public CommentLoadUseCase(LifecycleOwner owner, Scheduler mainThread, Scheduler ioThread) {
        super(owner, mainThread, ioThread);
        this.commentRepo = new CardInteractionRepository();
    }

    @Override
    public Observable<CommentActionResult> execute(CommentActionParams params) {
        return commentRepo.executeAlbumTask(params)
                .flatMap(new Function<AlbumRequestTask, ObservableSource<CommentActionResult>>() {
                    @Override
                    public ObservableSource<CommentActionResult> apply(AlbumRequestTask task) throws Exception {
                        // The comment field stays null and the reply text is empty; only parent
                        // carries data.
                        return Observable.just(CommentActionResult
                                .create(null, task.getParent(), ""));
                    }
                });
    }
}
