/*
 * Base for full-screen picture gallery pages. It wraps a subclass's content layout in a shared
 * gallery frame, forces a dark status bar and a dark background, enables swiping on the host
 * activity, and shows a one-time tutorial overlay when card content first loads. Subclasses supply
 * only the content layout id through getContentLayoutId, because createCustomView is final. The
 * bottom bar and the toolbar presenter are driven together: hiding the bar pauses or stops the
 * presenter, and showing it resumes the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentActivity;

public abstract class BaseGalleryFragment extends ContentBaseFragment {

    private View indicatorView;

    /**
     * Inflates the frame without a parent, then inflates the subclass layout straight into its
     * gallery_continer container with attach set to true, so the returned root already holds both.
     */
    @Override
    protected final View createCustomView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_content_gallery_base, null);
        inflater.inflate(getContentLayoutId(), (ViewGroup) root.findViewById(R.id.gallery_continer), true);
        return root;
    }

    @Override
    public boolean isNightModeSupported() {
        return false;
    }

    @Override
    protected int getPageSource() {
        return 1;
    }

    /**
     * The animation flag is ignored; comments open in a separate activity, and the last argument
     * is true only when the page was opened with push metadata.
     */
    @Override
    public void scrollToComment(boolean animation) {
        CommentActivity.launchActivity(commentActivity, commentActivity.mCard, parentCallback.channelId, parentCallback.pushMeta != null);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flags set gives direction 8 | 4 = 12.
        setSwipeFlags(true, true);

        StatusBarUtil.applyDarkStatusBar(commentActivity);
        indicatorView = view.findViewById(R.id.indicator);
        rootView.setBackgroundColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.black_222222));
        // authorDType is compared ignoring case: "source" selects toolbar mode 9, and anything
        // else, including null, selects mode 1.
        toolBarPresenter.show("source".equalsIgnoreCase(commentActivity.mCard.authorDType) ? 9 : 1, null, null);
    }

    /**
     * 显示教程提示页
     */
    @Override
    protected void loadCardContent() {
        super.loadCardContent();
        showIndicatorOnce();
    }

    private void showIndicatorOnce() {
        // The preference is written before the overlay appears, so it shows at most once while
        // that stored flag survives; tapping the overlay hides it.
        if (!GlobalPrefs.getInstance().isGalleryIndicator()) {
            GlobalPrefs.getInstance().setGalleryIndicator(true);
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    indicatorView.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    public void setSwipeFlags(boolean hideNavigation, boolean enableSwipe) {
        int dir = 0;
        if (hideNavigation) {
            dir |= 8;
        }
        if (enableSwipe) {
            dir |= 4;
        }
        commentActivity.setSwipeDirection(dir);
    }

    /**
     * 隐藏底部菜单
     */
    public void hideFooter() {
        // setFooterVisible(true) runs first, which also resumes the toolbar presenter; the
        // presenter is then stopped and the bar set to GONE, so it ends removed from layout rather
        // than INVISIBLE.
        setFooterVisible(true);
        toolBarPresenter.stop();
        bottomBar.setVisibility(View.GONE);
    }

    public void setFooterVisible(boolean visible) {
        if (visible) {
            if (bottomBar.getVisibility() != View.VISIBLE) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            // The visibility check keeps repeated hide calls from restarting the fade-out;
            // INVISIBLE keeps the bar's layout space.
            if (bottomBar.getVisibility() != View.INVISIBLE) {
                bottomBar.setVisibility(View.INVISIBLE);
                Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), com.wellatro.core.R.anim.fade_out);
                bottomBar.startAnimation(fadeOut);
            }
        }
        // The presenter follows the requested state even when the bar's visibility was already
        // correct.
        if (visible) {
            toolBarPresenter.resume();
        } else {
            toolBarPresenter.pause();
        }
    }


}
