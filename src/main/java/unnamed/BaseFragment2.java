package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Base of the app's fragments. It inflates the fragment's layout (with the toolbar of
 * getToolbarLayoutId above it, if any), follows night mode by restyling its views, and tells
 * onVisibilityChanged when the fragment becomes visible to the user or stops being so.
 */
public class BaseFragment2 extends Fragment implements INightModeListener {

    /**
     * The fragment's root view, once inflated.
     */
    protected View rootView;
    /**
     * The report element of the page, set by subclasses.
     */
    protected Object viewInfo;
    private boolean visible;

    /**
     * Inflates layoutId into container without attaching it, under the toolbar of
     * getToolbarLayoutId when there is one, with the view of createLoadingView (if any) over it,
     * and keeps it as rootView.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        View content = inflater.inflate(layoutId, container, false);
        View loadingView = createLoadingView();
        if (loadingView != null) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.addView(content);
            frame.addView(loadingView);
            content = frame;
        }
        int toolbarLayoutId = getToolbarLayoutId();
        if (toolbarLayoutId == 0) {
            rootView = content;
        } else {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(inflater.inflate(toolbarLayoutId, root, false));
            root.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            rootView = root;
        }
        return rootView;
    }

    /**
     * A view shown over the fragment's layout while it loads; null, the default, for none.
     */
    protected View createLoadingView() {
        return null;
    }

    /**
     * Same as inflateView.
     */
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        return inflateView(inflater, container, layoutId);
    }

    /**
     * Same as inflateView.
     */
    protected View inflateWithToolbar(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        return inflateView(inflater, container, layoutId);
    }

    /**
     * Same as inflateView.
     */
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        return inflateView(inflater, container, layoutId);
    }

    /**
     * The toolbar above the fragment's layout; 0, the default, for none.
     */
    @LayoutRes
    protected int getToolbarLayoutId() {
        return 0;
    }

    /**
     * Whether the fragment restyles itself when night mode changes.
     */
    public boolean isNightModeSupported() {
        return true;
    }

    /**
     * Whether the host may close the page with a swipe while this fragment shows.
     */
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.wellatro.news.util.nightmodereceiver.NightModeObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        com.wellatro.news.util.nightmodereceiver.NightModeObservable.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (isNightModeSupported() && rootView != null && getActivity() != null) {
            applyTheme(rootView, getActivity().getTheme());
        }
    }

    private static void applyTheme(View view, Resources.Theme theme) {
        if (view instanceof ThemeableView) {
            ((ThemeableView) view).setTheme(theme);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    /**
     * @return true while the fragment is resumed, shown and, in a pager, the current page
     */
    public boolean isVisibleToUser() {
        return visible;
    }

    private void updateVisibility() {
        boolean now = isResumed() && !isHidden() && getUserVisibleHint();
        if (now != visible) {
            visible = now;
            onVisibilityChanged(now);
        }
    }

    /**
     * The fragment became visible to the user (true) or stopped being so (false).
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * @return the context of the host, or null while detached
     */
    public Context context() {
        return getContext();
    }
}
