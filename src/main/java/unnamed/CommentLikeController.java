/*
 * Drives one comment's like button. bind() loads the comment's liked state from HipuDBUtil into a
 * Lottie icon and an optional count view, and onClick() toggles that state. A like raises the
 * count, fires a like request and plays the animation. A cancel lowers the count, snaps the icon
 * back to its start and fires a cancel request. Both requests report through inner observers to an
 * optional LikeListener, an optional ClickGuard can block taps and hears each start, and clicks do
 * nothing until bind() has run.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class CommentLikeController implements View.OnClickListener {
    private final TextView countView;
    private final LottieAnimationView animationView;
    /**
     * Holds the bound Comment; it is null until bind() runs, which makes onClick() return early.
     */
    private Comment animationView2;
    private Card card;
    private LikeListener likeListener;
    private LifecycleOwner lifecycleOwner;
    private boolean showHint;
    /**
     * Created only when the hint is enabled and the view's context is an Activity; otherwise it
     * stays null and the hint check in onClick() is skipped.
     */
    private SuperLikeHelper hintHelper;
    private ClickGuard guard;

    public CommentLikeController(@NonNull View likeView, @NonNull LottieAnimationView likeIcon,
                                 @Nullable TextView countView, boolean showSuperHint) {
        this.animationView = likeIcon;
        this.countView = countView;
        this.showHint = showSuperHint;
        likeView.setOnClickListener(this);
        if (showSuperHint && likeView.getContext() instanceof Activity) {
            hintHelper = new SuperLikeHelper(likeView, likeView.getContext());
        }
    }

    public void bind(@NonNull Comment comment, @NonNull Card card,
                     @Nullable LifecycleOwner lifecycleOwner) {
        this.animationView2 = comment;
        this.card = card;
        this.lifecycleOwner = lifecycleOwner;

        // Liked state comes from HipuDBUtil keyed by card id and comment id, not from the Comment
        // itself; progress 1.0 shows the last animation frame and 0.0 the first.
        if (HipuDBUtil.isCommentLiked(card.id, comment.id)) {
            if (countView != null) {
                countView.setSelected(true);
            }
            animationView.setProgress(1.0f);
        } else {
            if (countView != null) {
                countView.setSelected(false);
            }
            animationView.setProgress(0.0f);
        }
        refreshCount();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (animationView2 == null || card == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // handleTap() runs whenever the helper exists, but the tap is consumed only if it returns
        // true and the comment is already liked; otherwise the normal toggle below goes ahead.
        if (showHint && hintHelper != null
                && hintHelper.handleTap(v)
                && HipuDBUtil.isCommentLiked(card.id, animationView2.id)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // While the animation runs the click is dropped.
        if (animationView.isAnimating()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (guard != null && guard.isBlocked()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The speed is reversed only when negative, before the direction is chosen.
        if (animationView.getSpeed() < 0) {
            animationView.reverseAnimationSpeed();
        }

        // The direction is read from HipuDBUtil on each tap, not from the icon or the count.
        if (!HipuDBUtil.isCommentLiked(card.id, animationView2.id)) {
            // A true return means the listener took the tap over, so nothing changes: no count
            // change, request, tracking or animation.
            if (likeListener != null && likeListener.tryLikeWithLogin()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            like();
            if (likeListener != null) {
                likeListener.trackLikeAction();
            }
            if (guard != null) {
                guard.onLikeStart();
            }
            animationView.playAnimation();
        } else {
            // Cancelling plays no animation; cancelLike() resets the icon to frame 0 directly.
            cancelLike();
            if (guard != null) {
                guard.onCancelStart();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void like() {
        if (countView != null) {
            countView.setSelected(true);
        }
        // The count rises before the request answers, and the observers don't touch it afterwards.
        animationView2.likeCount++;
        refreshCount();
        // A new use case is built on each tap with the IO and main-thread schedulers; an empty
        // action string means a like, while cancelLike() sends "cancel".
        new CommentLikeUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread()).execute(buildRequest(""), new LikeObserver());
    }

    private void cancelLike() {
        if (countView != null) {
            countView.setSelected(false);
        }
        if (animationView != null) {
            animationView.setProgress(0);
        }
        animationView2.likeCount--;
        refreshCount();
        new CommentLikeUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread()).execute(buildRequest("cancel"), new CancelObserver());
    }

    private CommentActionParams buildRequest(String action) {
        return CommentActionParams.builder().withCard(card).withParentComment(animationView2).withAction(action).build();
    }

    /**
     * Only an ApiException with a non-empty message shows a toast; any other error shows nothing,
     * leaving the listener's failure callbacks to react.
     */
    private void handleError(Throwable t) {
        if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            if (!TextUtils.isEmpty(apiException.getMessage()))
                ToastUtil2.showToast(apiException.getMessage(), false);
        }
    }

    private void refreshCount() {
        // Clamps at zero, so a cancel on a comment showing 0 likes still shows 0: 0 - 1 = -1
        // becomes 0.
        if (animationView2.likeCount < 0) {
            animationView2.likeCount = 0;
        }
        if (countView != null) {
            countView.setText(TextColorHelper.formatReadCount(animationView2.likeCount));
        }
    }

    public void setGuard(ClickGuard guard) {
        this.guard = guard;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * The row of the comment: it may refuse a like (tryLikeWithLogin returns true when it handled
     * the tap itself), logs the likes, and hears how the requests ended.
     */
    public interface LikeListener {
        boolean tryLikeWithLogin();
        void trackLikeAction();
        void trackReplyAction();
        default void onLikeSuccess() {
        }
        default void onLikeFailure() {
        }
        default void onCancelSuccess() {
        }
        default void onCancelFailure() {
        }
    }
    /**
     * isBlocked() is checked before any state changes, and onLikeStart() or onCancelStart() is
     * called after the request has been fired.
     */
    public interface ClickGuard {
        boolean isBlocked();
        void onLikeStart();
        void onCancelStart();
    }

    /**
     * Casts each emitted result to CommentActionResult and reports only success or failure to the
     * listener; the result's content is not read.
     */
    class LikeObserver extends CallbackObserver {
        @Override
        public void onNext(Object result) {
            handleResult((CommentActionResult) result);
        }

        public void handleResult(CommentActionResult t) {
            if (likeListener != null) {
                likeListener.onLikeSuccess();
            }
        }

        @Override
        public void onError(Throwable t) {
            CommentLikeController.this.handleError(t);
            if (likeListener != null) {
                likeListener.onLikeFailure();
            }
        }
    }

    class CancelObserver extends CallbackObserver {
        @Override
        public void onNext(Object result) {
            handleResult((CommentActionResult) result);
        }

        public void handleResult(CommentActionResult t) {
            if (likeListener != null) {
                likeListener.onCancelSuccess();
            }
        }

        @Override
        public void onError(Throwable t) {
            CommentLikeController.this.handleError(t);
            if (likeListener != null) {
                likeListener.onCancelFailure();
            }
        }
    }
}
