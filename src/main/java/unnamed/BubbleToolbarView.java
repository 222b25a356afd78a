/*
 * Builds a news toolbar by inflating a bubble layout into the activity's address-bar container,
 * replacing whatever was there, and drives it through the ToolbarController calls. bindItem reads
 * a bubble count from the item and reveals a reminder text and one of two looping Lottie
 * animations. The progress bar is shown by showLoading and hidden by either action result. The
 * more button forwards to the hosting comment activity, and the back button finishes the host's
 * comment activity, first launching the home tab when that activity is the task root.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.toolbar.ContentViewToolBarPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.AnimationUtil;

/**
 * Bubble显示数量实现 Toolbar的接口管理
 */
public class BubbleToolbarView implements View.OnClickListener, ToolbarController {
    /**
     * presenter and host are assigned only after the container lookup succeeds; if the constructor
     * returns early both stay null, which is why onClick checks host.
     */
    private ContentViewToolBarPresenter presenter;
    private ContentBaseFragment host;

    private View addressBar;
    private ProgressBar progressBar;

    private ImageView moreButton;

    private TextView remindText;
    private LottieAnimationView bubbleAnimation1;
    private LottieAnimationView bubbleAnimation2;
    private View backButton;


    /**
     * Narrows an item to BubbleCountItem and returns null for any other type or for null, so
     * bindItem treats both as a count of 0.
     */
    private static BubbleCountItem toBubbleData(ContentItem data) {
        return data instanceof BubbleCountItem ? (BubbleCountItem) data : null;
    }

    public BubbleToolbarView(ContentBaseFragment host, ContentViewToolBarPresenter presenter) {
        // A null host fails fast with NullPointerException, while a missing container returns
        // silently and leaves every view field null.
        if (host == null)
            throw new NullPointerException("activity is null");

        FrameLayout container = host.getActivity().findViewById(R.id.addressBar_container);
        if (container == null)
            return;
        // The container is cleared before inflating with attachToRoot true, so earlier toolbar
        // views are replaced rather than stacked, and the lookups below search only this new
        // content.
        container.removeAllViews();
        LayoutInflater.from(host.getActivity()).inflate(R.layout.toolbar_content_view_news_with_bubble_new, container, true);

        this.presenter = presenter;
        this.host = host;

        addressBar = container.findViewById(com.wellatro.ad.R.id.addressBar);

        progressBar = container.findViewById(com.wellatro.ad.R.id.progress);

        remindText = container.findViewById(R.id.remind_txt);
        bubbleAnimation1 = container.findViewById(R.id.bubble_animation_1);
        bubbleAnimation2 = container.findViewById(R.id.bubble_animation_2);
        // INFINITE repeat makes each bubble loop for as long as it plays; nothing in this class
        // cancels it.
        bubbleAnimation1.setRepeatCount(ValueAnimator.INFINITE);
        bubbleAnimation2.setRepeatCount(ValueAnimator.INFINITE);

        moreButton = container.findViewById(R.id.more_button);
        backButton = container.findViewById(R.id.btnBack);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);

        // All bubble hints start hidden; only bindItem reveals them.
        remindText.setVisibility(View.GONE);
        bubbleAnimation1.setVisibility(View.GONE);
        bubbleAnimation2.setVisibility(View.GONE);
    }

    @Override
    public void setController(CardChannelController controller) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void bindItem(ContentItem data) {
        BubbleCountItem bubbleData = toBubbleData(data);
        int count = bubbleData != null ? bubbleData.count : 0;
        // Both animation views are checked because the constructor may have returned before
        // looking them up.
        if (bubbleAnimation1 == null || bubbleAnimation2 == null) {
            return;
        }
        if (count == 0) {
            return;
        }
        // Count 1 shows the reminder text with the first animation, count 2 shows only the second
        // animation, and any other count changes nothing. Views shown here are never hidden again
        // by this class, so a bind with 2 followed by a bind with 1 leaves both animations
        // visible.
        switch (count) {
            case 1:
                remindText.setVisibility(View.VISIBLE);
                bubbleAnimation1.setVisibility(View.VISIBLE);
                bubbleAnimation1.playAnimation();
                break;
            case 2:
                bubbleAnimation2.setVisibility(View.VISIBLE);
                bubbleAnimation2.playAnimation();
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
        // Null-checked because the constructor may have returned before assigning the progress
        // bar.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionFailed() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAddressBar() {
        AnimationUtil.animateIn(addressBar);
    }

    @Override
    public void hideAddressBar() {
        AnimationUtil.animateOut(addressBar);
    }

    @Override
    public void resetAddressBar() {
        AnimationUtil.resetView(addressBar);
    }

    @Override
    public void release() {

    }

    @Override
    public void onVisibilityChanged(boolean isSelect) {

    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity against the stored fields; a more-button tap only
        // acts when the view's context is a HipuBasedCommentActivity.
        if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        } else if (view == backButton) {
            if (host == null) return;
            // When nothing is behind this activity in its task (no home screen), the home tab is
            // launched before this activity finishes, so finishing does not leave nothing behind it.
            if (host.commentActivity.isTaskRoot()) {
                NavibarHomeActivity.launchHomeTabFromPush(host.commentActivity);
            }
            host.commentActivity.finish();
        }
    }
}
