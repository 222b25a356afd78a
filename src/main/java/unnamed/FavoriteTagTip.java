/*
 * Shows a small tip popup near the bottom of the screen that leads to adding tags to a favourite
 * document. It reports the display and the click, and hides itself after three seconds. The popup
 * is created on first show and reused; show2 replaces the click listener each time, so the
 * listener uses the latest document id and target.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.wellatro.news.R;

public class FavoriteTagTip {

  private PopupWindow popupWindow;
  private final ContentBaseFragment<?> fragment;

  public FavoriteTagTip(ContentBaseFragment<?> fragment) {
    this.fragment = fragment;
  }

  private void initPopup() {
    if (popupWindow == null) {
      // Inflated with the fragment's activity, so the fragment must be attached when show2 runs.
      View popView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_tip_add_tags_for_favorite, null, false);
      int w = DensityUtil.dp2px(203);
      int h = DensityUtil.dp2px(44);
      popupWindow = new PopupWindow(popView, w, h, true);
      popupWindow.setContentView(popView);
      popupWindow.setOutsideTouchable(false);
      popupWindow.setFocusable(false);
      popupWindow.setAnimationStyle(R.style.tag_for_favorite_popupwindow_anim);
    }
  }

  public boolean isShowing() {
    return popupWindow != null && popupWindow.isShowing();
  }

  public void show2(final String docId, final FavoriteTarget target) {
    initPopup();
    popupWindow.getContentView().findViewById(R.id.clickarea).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses the popup before opening the tag dialog and sending action 3220.
        popupWindow.dismiss();

        AddTagsDialog.newInstance(docId, target)
                .show(fragment.commentActivity.getSupportFragmentManager(), null);

        new UserActionReporter.ActionBuilder(3220)
                .setPage(34)
                .setDocId(docId)
                .send();
      }
    });
    int y = DensityUtil.dp2px(68);
    popupWindow.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
    new UserActionReporter.ActionBuilder(3219)
            .setPage(34)
            .setDocId(docId)
            .send();
    // Cancelling first restarts the three-second timer, so after repeated shows the popup hides
    // three seconds after the latest one.
    BackgroundExecutor.cancel(hideRunnable);
    BackgroundExecutor.postDelayed(fragment.getActivity(), hideRunnable, 3000);
  }

  private final Runnable hideRunnable = new Runnable() {

    @Override
    public void run() {
      hide();
    }
  };

  public void hide() {
    BackgroundExecutor.cancel(hideRunnable);
    // For a news card the popup stays until dismiss is called; the pending hide is still
    // cancelled.
    if (!fragment.isNewsCard() && popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

}
