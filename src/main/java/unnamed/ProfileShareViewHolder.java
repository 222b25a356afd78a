/*
 * Handles taps on a profile item's share control. It has no bind override, so item and context
 * come only from the base class's bind. An optional panel listener can take the tap before the
 * share action runs.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;

@NBSInstrumented
public class ProfileShareViewHolder extends BaseProfileViewHolder implements View.OnClickListener {

  @Nullable
  private ProfileCommentUserInteractionPanel.OnShareClickListener panelListener;
  private final TextWithImageView textView;

  public ProfileShareViewHolder(TextWithImageView view) {
    textView = view;
    view.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // A panel listener that returns true consumes the tap. If no item has been bound yet, the tap
    // is ignored.
    if (panelListener != null && panelListener.onShareClick()) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }

    if (item == null) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }

    // The item's document info is passed to ActionLauncher together with the fixed values 113 and
    // 0.
    ActionLauncher.launch(v.getContext(), item.getDocInfo(), 113, 0);
    NBSActionInstrumentation.onClickEventExit();
  }

  public void setPanelListener(@Nullable ProfileCommentUserInteractionPanel.OnShareClickListener listener) {
    panelListener = listener;
  }
}
