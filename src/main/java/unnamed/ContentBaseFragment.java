/*
 * Base fragment for a content detail page inside a HipuBasedCommentActivity, as a child of a
 * NewsContentFragment. onCreateView inflates a shared shell with a toolbar and fills its content
 * container from a subclass's custom view or layout id; onViewCreated then binds the bottom bar,
 * the back and more buttons and the toolbar presenters. loadWhenReady runs loadCardContent at once
 * when the view exists, or defers it to onActivityCreated. It also builds the selection action
 * menu on demand and shows a favorite tag tip when a favorite result arrives while the page is
 * active.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.toolbar.ContentViewToolBarPresenter;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;
import com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar.NewsBottomBarLayout;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.video.VideoManager;

import java.util.List;

@NBSInstrumented
public abstract class ContentBaseFragment<T extends ContentHolder> extends BaseFragment2 implements View.OnClickListener,  OnBackPressListener,
        NewsRelatedContract.View2, FavoriteManager.FavoriteCallback, INightModeListener {
    /**
     * Built by createHolder; null when a subclass supplies none.
     */
    protected T holder;
    protected NewsBottomBarLayout bottomBar;
    protected View backButton;
    protected View moreButton;
    protected View rootView;
    /**
     * Set in onAttach by casting the parent fragment; many methods read it without a null check.
     */
    public NewsContentFragment parentCallback;
    protected NewsRelatedContract.Presenter presenter;

    /**
     * Set in onAttach by casting the context, so the host must be a HipuBasedCommentActivity.
     */
    public HipuBasedCommentActivity commentActivity;

    public ContentViewToolBarPresenter toolBarPresenter;

    private CommentToolbarInitializer sharePresenter;
    private ContentActionMenu actionMenu;
    /**
     * Read by onFavoriteResult before showing the tip; volatile makes writes from any thread
     * visible.
     */
    public volatile boolean paused;
    public volatile boolean destroyed;
    protected YdFrameLayout addressBar;
    /**
     * Created lazily by onFavoriteResult and reused; hidden when the view is destroyed and
     * dismissed on turning to landscape.
     */
    public FavoriteTagTip videoController;

    @Override
    public boolean isNightModeSupported() {
        return true;
    }

    @Nullable
    protected T createHolder() {
        return null;
    }

    @Nullable
    protected View createCustomView(LayoutInflater inflater) {
        return null;
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        holder = createHolder();
        View root = inflateWithToolbar(inflater, container, R.layout.fragment_content_base);
        FrameLayout contentContainer = (FrameLayout) root.findViewById(R.id.content_container);
        View customView = createCustomView(inflater);
        // A custom view takes precedence over the layout id; with neither, a subclass must
        // override getContentLayoutId, since the default 0 is no layout resource.
        if (customView == null) {
            inflater.inflate(getContentLayoutId(), contentContainer , true);
        } else {
            contentContainer.addView(customView);
        }
        return root;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView being non-null is the readiness signal loadWhenReady checks.
        rootView = view.findViewById(R.id.base_content_fragment_root_container);
        addressBar = (YdFrameLayout) view.findViewById(R.id.addressBar_container);
        backButton = view.findViewById(R.id.btnBack);
        moreButton = view.findViewById(R.id.more);
        bottomBar = (NewsBottomBarLayout) view.findViewById(R.id.toolbar_container_frame);
        // The bottom bar gets the activity, parent and this fragment before refreshBottomBar draws
        // it, so onAttach must have run.
        bottomBar.setActivity(commentActivity);
        bottomBar.setNewsFragment(parentCallback);
        bottomBar.setContentFragment(this);
        bottomBar.setContentType(getContentType());
        bottomBar.refreshBottomBar();
        // Clicks go through ClickThrottle and land in onClick.
        ClickThrottle.setOnClickListener(backButton, this);
        ClickThrottle.setOnClickListener(moreButton, this);

        toolBarPresenter = new ContentViewToolBarPresenter(this);
        sharePresenter = new CommentToolbarInitializer(commentActivity, toolBarPresenter);
        NightModeObservable.getInstance().addObserver(this);

        // In that experiment arm the bottom bar is hidden but still bound.
        if (parentCallback.isSilentExperimentA()) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        setContentPresenter((NewsRelatedContract.Presenter) presenter);
    }

    public void setParentCallback(NewsContentFragment parentCallback) {
        this.parentCallback = parentCallback;
    }

    private boolean pendingLoad;

    /**
     * E.g. a call before onCreateView sets pendingLoad, and the load then runs from
     * onActivityCreated.
     */
    public void loadWhenReady() {
        if (rootView != null) {
            loadCardContent();
        } else {
            pendingLoad = true;
        }
    }

    /**
     * Starts performance tracking only for mediaType 0 or -1, then inits the share toolbar with
     * the page source and the parent's push data. Needs sharePresenter and bottomBar from
     * onViewCreated.
     */
    protected void loadCardContent() {
        if (commentActivity.mCard.mediaType == 0 || commentActivity.mCard.mediaType == -1) {
            PerformanceDataSender.getInstance().onContentStart(commentActivity.mCard.id);
        }
        int pageSource = getPageSource();
        sharePresenter.initByAction(pageSource, commentActivity.mCard, parentCallback.pushResult, parentCallback.pushMeta);
        bottomBar.setCard(commentActivity.mCard);
    }

    public void handlePushMeta(PushMeta pushMeta) {
        // Ignored unless the toolbar shows a bubble; only ContentCard cards are passed on.
        if (sharePresenter != null && sharePresenter.isBubbleShown()) {
            if (commentActivity.mCard instanceof ContentCard) {
                sharePresenter.initWithExperiment((ContentCard) commentActivity.mCard, ExperimentManager.getInstance()
                        .getExperiment(PabtBubbleExperiment.class), pushMeta);
            }
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void onContentVisible() {
    }

    public abstract ContentType getContentType();

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_news_activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment registers for back presses, which onBackPressed here declines.
        commentActivity = (HipuBasedCommentActivity) context;
        commentActivity.addOnBackPressListener(this);
        setParentCallback((NewsContentFragment) getParentFragment());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs a load deferred by loadWhenReady, clearing the flag first so it runs once.
        if (pendingLoad) {
            pendingLoad = false;
            loadCardContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoController != null) {
            videoController.hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape dismisses the tip; other changes leave it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoController != null) {
            videoController.dismiss();
        }
    }

    /**
     * Passed to the share toolbar in loadCardContent.
     */
    protected int getPageSource() {
        return 2;
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Moves between the page's content and its list (toListView: to the list); a page without
     * both ignores it.
     */
    public void switchContent(boolean toListView) {
    }

    /**
     * Loads url as the page's content; a page without a web view ignores it.
     */
    public void loadContent(String url) {
    }

    /**
     * Pages without a related list ignore the items; the list pages show them.
     */
    @Override
    public void setRelatedData(List<CardWrapper<Card>> items) {
    }

    /**
     * The page leaves the back key to its host.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setContentPresenter(NewsRelatedContract.Presenter presenter) {
        // Only stores the presenter; CommentListFragment also forwards it to its adapter.
        this.presenter = presenter;
    }

    public NewsBottomBarLayout getBottomBar() {
        return bottomBar;
    }

    public YdFrameLayout getAddressBar() {
        return addressBar;
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    /**
     * Redraws from the card's stored isLike rather than the argument.
     */
    public void onLikeChanged(boolean isLike) {
        bottomBar.updateLikeAnimation(commentActivity.mCard.isLike, false);
    }

    public boolean isLoading() {
        return false;
    }

    public void refreshBottomBar() {
        if (bottomBar != null) {
            bottomBar.refreshBottomBar();
        }
    }

    /**
     * Needs onActionModeStarted to have created actionMenu first.
     */
    public boolean handleContentCommand(String argument) {
        return actionMenu.sendComment(argument);
    }

    /**
     * Skipped on devices from the one manufacturer checked; otherwise the menu is made once, bound
     * to the current card and the parent's page type, and reused for later action modes.
     */
    public void onActionModeStarted(ActionMode mode) {
        if (!"LeMobile".equals(Build.MANUFACTURER)) {
            if (actionMenu == null) {
                actionMenu = new ContentActionMenu(this, commentActivity.mCard, parentCallback.pageType);
            }
            actionMenu.prepareActionMode(mode);
        }
    }

    @Override
    public void onFavoriteResult(String content, FavoriteTarget target) {
        // Shows the tip only outside content-layer news mode, while the page is neither paused nor
        // destroyed, the activity is not finishing, video is not full screen and no tip is already
        // showing.
        if (!isNewsCard() && !paused && !destroyed && !commentActivity.isFinishing()
                && !VideoManager.getInstance().isFullScreen() && (videoController == null || !videoController.isShowing())) {
            if (videoController == null) {
                videoController = new FavoriteTagTip(this);
            }
            videoController.show2(content, target);
        }
    }

    public boolean isNewsCard() {
        // True only when the experiment's content-layer mode is on and the current card's cType is
        // "news".
        return ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class).isContentLayerMode() &&
                commentActivity.mCard != null && "news".equals(commentActivity.mCard.cType);
    }

    public abstract void scrollToComment(boolean scrollToCommentBoxWhenThereIsComment);

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Back goes to the parent with reason "ui_back"; more goes to the activity.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackClicked(v);
                break;
            case R.id.more:
                commentActivity.onMoreClicked(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onBackClicked(View v) {
        parentCallback.onBack("ui_back");
    }
}
