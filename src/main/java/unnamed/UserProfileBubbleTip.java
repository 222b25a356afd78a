/*
 * Shows a one-time hint bubble that points at the avatar of the first visible comment, as a
 * full-screen overlay added to the activity's decor view. The manager's shown flag is set only
 * after the bubble is actually added. A call that finds no comment, no avatar or an off-screen
 * avatar therefore leaves the hint for a later call. The bubble hides on any tap or after three
 * seconds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.util.PopupTipsManager;

public class UserProfileBubbleTip {
  private static final String TAG = UserProfileBubbleTip.class.getSimpleName();
  private final CommentListFragment<?> fragment;

  public UserProfileBubbleTip(CommentListFragment<?> fragment) {
    this.fragment = fragment;
  }

  public void showAvatarBubble() {
    final PopupTipsManager popupTipsManager = PopupTipsManager.getInstance();
    final boolean bubbleShown = popupTipsManager.hasShownAvatarBubble();
    // Skips when the hint was shown before, when there is no adapter, or when the list has no
    // data.
    if (!bubbleShown && fragment.getAdapter() != null && !fragment.getAdapter().getDataSource().isEmpty()) {
      final ExposureUtil.ExposureItem item = ExposureUtil.findFirstOfType("comment",
          fragment.getCommentHelper().getVisibleItems());
      if (item != null && item.view != null) {
        final View avatar = item.view.findViewWithTag("avatar");
        if (avatar != null) {
          final Rect rect = new Rect();
          avatar.getGlobalVisibleRect(rect);

          int startX = rect.right; // right edge of the avatar, vertically centred
          int startY = rect.bottom - rect.height() / 2;
          LogUtils.logWarning(TAG, "image startx:" + startX + " startY:" + startY);

          // For example, an avatar with right 120, top 400 and bottom 480 gives (120, 440), which
          // passes only if both values lie strictly inside the screen bounds.
          if (startX > 0 && startX < DensityUtil.getScreenWidth() && startY > 0 && startY < DensityUtil.getScreenHeight()) {
            // The cast assumes the decor view is a FrameLayout.
            final FrameLayout container = (FrameLayout) fragment.getActivity().getWindow().getDecorView();
            final BubbleView bubbleView = new BubbleView(fragment.getActivity(), startX, startY);
            container.addView(bubbleView);
            bubbleView.show();

            PopupTipsManager.getInstance().setAvatarBubbleShown(true);
          }
        }
      }
    }
  }

  static class BubbleView extends FrameLayout {
    public BubbleView(@NonNull Context context, int startX, int startY) {
      super(context);
      setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      setBackgroundColor(getResources().getColor(R.color.black_17000000));

      final ImageView img = new ImageView(getContext());
      final Drawable drawable = getResources().getDrawable(com.wellatro.news.R.drawable.user_profile_bubble);
      final FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = startX;
      // Centres the image vertically on startY; with startY 440 and a drawable 60 px tall, the top
      // margin is 410.
      layoutParams.topMargin = startY - drawable.getIntrinsicHeight() / 2;
      img.setLayoutParams(layoutParams);
      img.setImageDrawable(drawable);
      addView(img);

      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          hide();
        }
      });

      // Starts gone so that show can animate it in.
      setVisibility(GONE);
    }

    public void show() {
      AnimationUtil.showWithAnimation(this);

      postDelayed(new Runnable() {
        @Override
        public void run() {
          hide();
        }
      }, 3 * 1000);
    }

    public void hide() {
      AnimationUtil.hideWithAnimation(BubbleView.this);
    }
  }
}
