package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;

/**
 * Base of the home screen's tab fragments: on top of BaseFragment2 they carry a page name for the
 * reports, are told when their tab shows and hides (onFragmentShown, onFragmentHidden) and apply
 * night mode to their own views through applyNightMode.
 */
public class BaseFragment3 extends BaseFragment2 {

    protected String pageName;
    protected String fragmentName;

    /**
     * Whether the fragment puts the toolbar of getToolbarLayoutId above its layout.
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    @LayoutRes
    protected int getToolbarLayoutId() {
        return shouldShowToolbar() ? getToolbarLayoutRes() : 0;
    }

    /**
     * The toolbar layout while shouldShowToolbar; 0 for none.
     */
    @LayoutRes
    protected int getToolbarLayoutRes() {
        return 0;
    }

    /**
     * Whether the tab refreshes when its bottom button is tapped again.
     */
    public boolean isRefreshable() {
        return false;
    }

    /**
     * Restyles the fragment's views for night (true) or day.
     */
    protected void applyNightMode(boolean nightMode) {
        onNightModeChanged(nightMode);
    }

    private boolean updatingTheme;
    private boolean loadingStarted;

    /**
     * Whether a night mode change restyles the views the default way. A fragment that styles
     * itself returns false and does it in updateTheme.
     */
    protected boolean useDefaultTheme() {
        return true;
    }

    /**
     * Restyles a fragment that does not use the default theme, when night mode changes.
     */
    protected void updateTheme() {
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Inside updateTheme a restyle (applyNightMode) takes the default way.
        if (useDefaultTheme() || updatingTheme) {
            super.onNightModeChanged(isNightMode);
            return;
        }
        updatingTheme = true;
        try {
            updateTheme();
        } finally {
            updatingTheme = false;
        }
    }

    /**
     * Same as applyNightMode.
     */
    protected void onThemeChanged(boolean nightMode) {
        applyNightMode(nightMode);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        onUserVisibleChanged(isVisible);
        if (isVisible) {
            if (!loadingStarted) {
                loadingStarted = true;
                onStartLoading();
            }
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    /**
     * The fragment is shown for the first time: a page that loads its data lazily starts here.
     */
    protected void onStartLoading() {
    }

    /**
     * The tab became visible (true) or stopped being so.
     */
    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    public void onFragmentShown() {
    }

    public void onFragmentHidden() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    /**
     * The fragment was resumed.
     */
    public void onFragmentResume() {
    }

    /**
     * Tells child, a fragment inside this one, that this one was hidden or shown.
     */
    protected void dispatchHiddenChanged(Fragment child, boolean hidden) {
        if (child != null && child.isAdded()) {
            child.onHiddenChanged(hidden);
        }
    }

    /**
     * Same as dispatchHiddenChanged.
     */
    protected void dispatchVisibility(Fragment child, boolean hidden) {
        dispatchHiddenChanged(child, hidden);
    }
}
