/*
 * Likes or unlikes a comment or reply. It first updates the local like records for the card, then
 * asks the repository for the like count and, when a comment comes back, pushes the change to the
 * top listener store.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class CommentLikeUseCase extends BaseCommandUseCase<CommentActionParams, CommentActionResult> {

    private final CardInteractionRepository commentRepo;

    public CommentLikeUseCase(LifecycleOwner owner, Scheduler mainThread, Scheduler ioThread) {
        super(owner, mainThread, ioThread);
        this.commentRepo = new CardInteractionRepository();
    }

    /**
     * Variant without a LifecycleOwner; only the schedulers reach the base class.
     */
    public CommentLikeUseCase(Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
        this.commentRepo = new CardInteractionRepository();
    }

    @Override
    public Observable<CommentActionResult> execute(final CommentActionParams params) {
        // The store is fixed when execute runs, and the callback below updates that same store.
        final CardStore2 store = ListenerStack.getInstance().peek();
        if (params.card != null) {
            if (params.isCancel()) {
                // With no reply target the like belongs to the parent comment, so parentComment
                // must be set or the next line throws.
                if (params.replyTo == null) {
                    // Each change is checked first, so repeating a like or unlike leaves the
                    // records as they were.
                    if (HipuDBUtil.isCommentLiked(params.card.id, params.parentComment.id)) {
                        HipuDBUtil.removeCommentLike(params.card.id, params.parentComment.id);
                    }
                } else {
                    if (HipuDBUtil.isReplyLiked(params.card.id, params.replyTo.id)) {
                        HipuDBUtil.removeReplyLike(params.card.id, params.replyTo.id);
                    }
                }
            } else {
                if (params.replyTo == null) {
                    if (!HipuDBUtil.isCommentLiked(params.card.id, params.parentComment.id)) {
                        HipuDBUtil.addCommentLike(params.card.id, params.parentComment.id);
                    }
                } else {
                    if (!HipuDBUtil.isReplyLiked(params.card.id, params.replyTo.id)) {
                        HipuDBUtil.addReplyLike(params.card.id, params.replyTo.id);
                    }
                }
            }
        }
        // The local records are already changed before this request is made, and nothing below
        // undoes them if it fails.
        return commentRepo.fetchLikeCount(params)
                .doOnNext(new Consumer<CommentActionResult>() {
                    @Override
                    public void accept(CommentActionResult result) throws Exception {
                        if (result.comment != null && params.card != null) {
                            // A profile comment gets a card-state update, any other card a comment
                            // update; both use code 3.
                            if (params.card instanceof NewProfileComment) {
                                store.updateCardState(params.card, 3);
                            } else {
                                store.updateCardComment(params.card, result.comment, 3);
                            }
                        }
                    }
                });
    }
}
