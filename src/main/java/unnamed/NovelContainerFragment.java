/*
 * Hosts the IreaderApi novel fragment either as a bottom tab or as a standalone page, chosen by
 * the "is_tab" argument. Once the view exists it adjusts margins, then a posted runnable builds
 * the novel fragment and swaps it into the container. The loading view stays up until onNovelShow
 * hides it. Back presses and scroll-to-top go to IreaderApi, and teardown removes the child
 * fragment, unregisters the back listener and calls IreaderApi.onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalralia.ireadersdk.IreaderApi;
import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;

public class NovelContainerFragment extends BaseFragment3 implements OnBackPressListener, IreaderApi.OnNovelShowListener {

    private Bundle arguments;
    private WebView webView;
    private Fragment novelFragment;
    private boolean isTab;
    private View loadingView;

    public static NovelContainerFragment newInstance(boolean isTab) {
        NovelContainerFragment novelContainerFragment = new NovelContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_tab", isTab);
        novelContainerFragment.setArguments(bundle);
        return novelContainerFragment;
    }

    /**
     * In the tab case the default theme is skipped and updateTheme applies night mode directly.
     */
    @Override
    protected boolean useDefaultTheme() {
        return !isTab;
    }

    @Override
    protected void updateTheme() {
        if (isTab) {
            applyNightMode(NightModeManager.getInstance().isNightMode());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Without arguments isTab stays false and the fragment behaves as a standalone page.
        if (arguments != null) {
            isTab = arguments.getBoolean("is_tab");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Registered here and removed in onDestroyView, so back presses reach onBackPressed only
        // while the view exists.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addOnBackPressListener(this);
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            webView = new WebView(getActivity());
        }
        loadingView = view.findViewById(com.wellatro.ad.R.id.loading);
        if (!isTab) {
            FrameLayout frameLayout = view.findViewById(R.id.novel_container);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            // As a standalone page the container gets a negative top margin equal to the status
            // bar height, which pulls the content up under it.
            layoutParams.setMargins(layoutParams.leftMargin, -StatusBarUtil.getStatusBarHeight(), layoutParams.rightMargin, layoutParams.bottomMargin);
            frameLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
            // As a tab the loading indicator sits below the toolbar and status bar; for example, a
            // 48 px toolbar and a 24 px status bar give a 72 px top margin.
            lp.topMargin = ResourceUtils.getDimenPixelSize(com.wellatro.ad.R.dimen.toolbar_height) + StatusBarUtil.getStatusBarHeight();
            loadingView.setLayoutParams(lp);
        }
        // View.post runs the work later on the main thread once the view is attached. By then the
        // fragment may have been removed, hence the isAdded check.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                // IreaderApi.onDestroy is called before the new main fragment is requested. This
                // fragment is passed as the show listener that later triggers onNovelShow.
                IreaderApi.onDestroy();
                IreaderAccountManager.getInstance(getActivity()).registerNightModeObserver();
                novelFragment = IreaderApi.getNovelMainFragment(NovelContainerFragment.this);
                if (isAdded()) {
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // saved its state, where commit would throw.
                    getChildFragmentManager().beginTransaction().replace(R.id.novel_container, novelFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (novelFragment != null) {
            getChildFragmentManager().beginTransaction().remove(novelFragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).removeOnBackPressListener(this);
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IreaderApi.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return IreaderApi.onBackPress();
    }

    @Override
    public void onNovelShow() {
        IreaderApi.resetShowListener();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void scrollToTop() {
        // Ignored while the loading view is visible, which means before onNovelShow has run.
        if (loadingView.getVisibility() != View.VISIBLE) {
            IreaderApi.clickToTop();
        }
    }
}
