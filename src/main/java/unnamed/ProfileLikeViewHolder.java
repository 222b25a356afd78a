/*
 * Runs the like control of a profile comment item. bind shows whether the comment is already liked
 * in the local database, along with the like count, and a tap sends one like request through
 * CommentLikeUseCase. Success raises the count, plays the Lottie animation and marks the holder
 * liked. isLiking blocks taps while a request is open, and isLiked together with the database
 * check blocks repeat likes.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class ProfileLikeViewHolder extends BaseProfileViewHolder implements View.OnClickListener {

  @Nullable
  private ProfileCommentUserInteractionPanel.OnThumbUpClickListener panelListener;
  private final TextWithLeftLottieImageView likeView;
  private final LottieAnimationView likeAnimationView;

  private boolean isLiking;
  private boolean isLiked;
  private SuperLikeHelper animationHelper;
  private boolean showAnimation = false;

  private ProfileCommentUserInteractionPanel.OnThumbUpListener likeCallback;

  CommentLikeUseCase likeUseCase;

  public ProfileLikeViewHolder(@NonNull TextWithLeftLottieImageView view, boolean isShowAnimation) {
    likeView = view;
    showAnimation = isShowAnimation;
    likeAnimationView = view.getLottieAnimationView();
  }

  @Override
  public void bind(ProfileCommentWrapper item, AdCardPresenter adapter) {
    super.bind(item, adapter);
    // isLiked is cleared on each bind so that a flag left from a previous item does not block
    // taps. The local database decides whether the animation starts at its last or its first
    // frame.
    isLiked = false;
    likeAnimationView.setProgress(isLikedLocally() ? 1f : 0f);

    likeView.setOnClickListener(this);
    if (showAnimation) {
      animationHelper = new SuperLikeHelper(likeView, likeView.getContext());
    }
    refreshLikeCount();

    // The lifecycle owner comes from the host adapter's presenter. For any other kind of host, the
    // previous value is kept.
    if (adapter.host instanceof NewsAdapter) {
      lifecycleOwner = ((NewsAdapter) adapter.host).getPresenter().getLifecycleOwner();
    } else if (adapter.host instanceof ProfileFeedAdapter) {
      lifecycleOwner = ((ProfileFeedAdapter) adapter.host).getPresenter().getLifecycleOwner();
    }
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The checks run in a fixed order. The animation helper may take the tap first; after that, a
    // running animation, a consuming panel listener, a missing item, or an existing like each end
    // the click without sending a request.
    if (showAnimation && animationHelper != null &&
        animationHelper.handleTapWithState(v, isLiked)) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }

    if (likeAnimationView.isAnimating()) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    if (panelListener != null && panelListener.onThumbUpClick()) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }


    if (item == null) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }

    if (isLikedLocally()) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    if (isLiked) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    if (isLiking) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }

    isLiking = true;

    // A new use case is made for each tap. It does its work on the IO scheduler and delivers
    // results on the main thread.
    likeUseCase = new CommentLikeUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread());
    if (likeUseCase.isBusy()) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    } else {
      Comment comment = new Comment();
      comment.id = item.getCommentId();
      Comment parentComment = new Comment();
      parentComment.id = item.getRootCommentId();
      CallbackObserver callbackObserver = new CallbackObserver() {
        @Override
        public void onNext(Object o) {
          handleResult(CommentActionResult.class.cast(o));
        }

        public void handleResult(CommentActionResult result) {
          onLikeSuccess();
          isLiking = false;
        }

        // Errors leave the count, animation and isLiked as they were; ApiException messages are
        // toasted.
        @Override
        public void onError(Throwable e) {
          super.onError(e);
          if (e instanceof ApiException) {
            ToastUtil2.showToast(e.getMessage(), false);
          }
          isLiking = false;
        }
      };

      CommentActionParams params = null;
      // Without reply info, the comment is sent as the parent. With reply info, the comment is the
      // reply target and the root comment id becomes the parent.
      if (item.getReplyInfo() == null) {
        params = CommentActionParams.builder().withParentComment(comment).withCard(item.getDocInfo()).build();
      } else {
        params = CommentActionParams.builder().withReplyTo(comment).withParentComment(parentComment).withCard(item.getDocInfo()).build();
      }
      likeUseCase.execute(params, callbackObserver);
    }


    // afterThumbUp runs right after the request starts, before its result arrives, so it also runs
    // when the like later fails.
    if (panelListener != null) {
      panelListener.afterThumbUp();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  private void onLikeSuccess() {
    // The count is raised locally by one rather than read back from the result. The animation
    // restarts from its first frame even if it is already playing.
    item.setLikeCount(item.getLikeCount() + 1);
    if (likeAnimationView.isAnimating()) {
      likeAnimationView.cancelAnimation();
    }
    likeAnimationView.setProgress(0f);
    likeAnimationView.playAnimation();

    refreshLikeCount();

    if (likeCallback != null) {
      likeCallback.onThumbUp();
    }

    isLiked = true;
  }

  private void refreshLikeCount() {
    // Negative counts are clamped to 0 and written back to the item, and 0 shows the like label.
    // For example, a count of -2 ends as 0 and shows the label.
    if (item.getLikeCount() < 0) {
      item.setLikeCount(0);
    }

    if (item.getLikeCount() == 0) {
      likeView.setText(ResourceUtils.getStringById(R.string.thumb_up));
    } else {
      likeView.setText(getCountText(item.getLikeCount()));
    }
  }

  private boolean isLikedLocally() {
    // Top-level comments, which have an empty root id, are looked up by document id and comment
    // id. Replies are looked up by root comment id and comment id.
    return TextUtils.isEmpty(item.getRootCommentId()) ?
            HipuDBUtil.isCommentLiked(item.getDocId(), item.getCommentId()) :
            HipuDBUtil.isReplyLiked(item.getRootCommentId(), item.getCommentId());
  }

  public void setPanelListener(@Nullable ProfileCommentUserInteractionPanel.OnThumbUpClickListener listener) {
    panelListener = listener;
  }
}
