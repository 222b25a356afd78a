/*
 * Hosts the profile tab. It builds a RecyclerView, fills it from ProfileLineManager's display
 * sections through a fresh NaviProfileAdapter, and manages empty, failed and loading views around
 * it. onCreateView runs initialize before refreshSections because the adapter is attached to the
 * recycler set up there. Showing the tab reloads the manager's order and account, and hiding it
 * flushes the adapter's buffered show reports. Event bus messages for tab reselection rebuild the
 * adapter, and login changes trigger a refresh. A guide overlay highlights the management row the
 * first time the adapter creates one.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.view.guidelayer.GuideLayer;
import com.wellatro.customwidgets.view.guidelayer.LayerParams;
import com.wellatro.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class NaviProfileFragment extends BaseFragment3 implements View.OnClickListener
        , BackHandledFragment, NaviProfileAdapter.ManagementGuideListener, INightModeListener {

    /**
     * Handed to each new adapter for the header's login actions. It must be set before
     * onCreateView for the first adapter to receive it, and onDestroy clears it.
     */
    private MobileLoginContract.Presenter navigationListener;

    private FrameLayout baseToolbarContainer;
    private FrameLayout toolbarContainer;

    private View rootView;

    private View emptyView;
    private View failedView;
    private View progressView;

    private RecyclerView profileRecycler;
    private List<NaviProfileSection> sections;
    private NaviProfileAdapter adapter;

    public void setNavigationListener(MobileLoginContract.Presenter navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviProfile";

        rootView = inflateView(inflater, container, R.layout.navibar_profile_layout_v2);
        baseToolbarContainer = (FrameLayout) rootView.findViewById(com.wellatro.ad.R.id.base_toolbar_container);
        toolbarContainer = (FrameLayout) rootView.findViewById(com.wellatro.ad.R.id.toolbar_container);

        NetworkServiceFacade.getInstance().naviProfileComponent().inject(this);

        initialize();

        refreshSections();
        Analytics.onPageStart(AppContext2.getContext(), "pageNaviProfile");
        ActionLogger.log(35, (ContentValues) null);

        viewInfo = PageReportElement.create(5).build();
        StatusBarUtil.setup(getActivity(), toolbarContainer, baseToolbarContainer, false);
        return rootView;
    }

    /**
     * setupRecycler must run before any refreshSections call, and setupEmptyState before
     * setEmptyVisible, because both later steps use the views these methods look up.
     */
    public void initialize() {
        setupRecycler();
        setupEmptyState();
        NightModeObservable.getInstance().registerListener(this);
        // Registered here and unregistered in onDestroyView, so a view made again registers anew.
        EventBus.getDefault().register(this);
    }

    private void setupEmptyState() {
        emptyView = rootView.findViewById(R.id.empty);
        failedView = rootView.findViewById(R.id.get_info_failed);
        failedView.setOnClickListener(this);
        // The retry view starts visible and the spinner hidden, which is the same state
        // setLoadingVisible(false) leaves.
        failedView.setVisibility(View.VISIBLE);
        progressView = rootView.findViewById(com.wellatro.ad.R.id.progressBar_layout);
        progressView.setVisibility(View.INVISIBLE);

        TextView emptyTip = (TextView) rootView.findViewById(com.wellatro.ad.R.id.empty_tip);
        emptyTip.setText(ResourceUtils.getStringById(com.wellatro.ad.R.string.info_empty));
    }

    private void setupRecycler() {
        profileRecycler = (RecyclerView) rootView.findViewById(R.id.profile_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Rows go back to the view pool when the list is detached from the window, instead of
        // staying attached to it.
        linearLayoutManager.setRecycleChildrenOnDetach(true);

        profileRecycler.setLayoutManager(linearLayoutManager);
        profileRecycler.setNestedScrollingEnabled(false);
        profileRecycler.setFocusable(false);
    }

    /**
     * Each call replaces the adapter with a new one built over the manager's current display list,
     * which this fragment and the adapter then share. The empty view follows hasNoVisibleLines,
     * not the number of sections. adapter is assigned before setAdapter, so it is already set when
     * a management row calls showManagementGuide.
     */
    private void refreshSections() {
        sections = ProfileLineManager.getInstance().getDisplayItems();
        setEmptyVisible(ProfileLineManager.getInstance().hasNoVisibleLines());
        adapter = new NaviProfileAdapter(sections, getContext());
        adapter.setGuideListener(this);
        adapter.setNavigationListener(navigationListener);
        profileRecycler.setAdapter(adapter);
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        // Passes the tab bar's visibility change on to the fragment's user-visible hint.
        setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The profile tab does not consume back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showManagementGuide() {
        showGuideLayer();
    }

    /**
     * Returns early if the guide was already shown, there is no adapter, no management view has
     * been captured yet, or the app says to skip guides. Because the flag is only saved after the
     * overlay is shown, a skipped attempt is retried the next time a management row is created.
     */
    private void showGuideLayer() {
        if (GlobalPrefs.getInstance().isMyFragmentChuileiGuide() || adapter == null) {
            return;
        }

        View view = adapter.getManagementView();

        if (view == null) {
            return;
        }

        if (AppContext2.shouldSkipGuide(getContext())) {
            return;
        }

        ImageView title = new ImageView(getContext());
        title.setImageResource(R.drawable.profile_guide_card);

        ImageView bottom = new ImageView(getContext());
        bottom.setImageResource(R.drawable.profile_guide_bottom);

        new GuideLayer.Builder(getContext())
                .setTargetView(view)
                .setShape(GuideLayer.Shape.RECTANGULAR)
                .setCornerRadius(DensityUtil.dpToPx(18.0F))
                .addLayer(title, new LayerParams(LayerParams.Direction.CENTER))
                .addLayer(bottom, new LayerParams(LayerParams.Direction.BOTTOM, DensityUtil.dpToPx(-72.0F), 0))
                .setCancelable(true)
                .build()
                .show();

        // Saving the flag here means the overlay is shown at most once across visits.
        GlobalPrefs.getInstance().setMyFragmentChuileiGuide(true);
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // The tab restyles itself for the current mode; its visibility stays as the tab bar set it.
        applyNightMode(NightModeManager.getInstance().isNightMode());
        ChannelEditFlags.setFlag(false);
        if (getActivity() instanceof BackHandler) {
            ((BackHandler) getActivity()).setSelectedFragment(this);
        }

        // Order and account are reloaded every time the tab appears, with the same pair of calls a
        // login change makes.
        ProfileLineManager.getInstance().refreshOrder();
        ProfileLineManager.getInstance().refreshAccount();
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        if (adapter != null) {
            // Lines that were bound while the tab was visible are reported when the tab is hidden.
            adapter.flushReports();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Sends any lines still buffered, then clears the presenter's login state and drops the
        // reference, so the next view needs setNavigationListener to be called again.
        if (adapter != null) {
            adapter.flushReports();
        }
        if (navigationListener != null) {
            navigationListener.clearLoginState();
            navigationListener = null;
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Only the retry view is handled; it starts a reload.
            case R.id.get_info_failed:
                retryLoading();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabReselectEvent e) {
        // Runs on the main thread because refreshSections touches views; reselecting the tab
        // rebuilds the adapter from the current data.
        refreshSections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangedEvent e) {
        // A login change reloads the order and the account the header displays.
        ProfileLineManager.getInstance().refreshOrder();
        ProfileLineManager.getInstance().refreshAccount();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_navi_profile;
    }

    /**
     * Shows the spinner and runs OpenAppLogTask. On completion the list is rebuilt, and on cancel
     * the retry view comes back.
     */
    private void retryLoading() {
        setLoadingVisible(true);
        new OpenAppLogTask(new TaskCallback() {
            @Override
            public void onCancel() {
                setLoadingVisible(false);
                progressView.setVisibility(View.INVISIBLE);
                failedView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete(BaseTask task) {
                setLoadingVisible(false);
                refreshSections();
            }

        }).execute();
    }

    private void setEmptyVisible(boolean show) {
        // GONE, not INVISIBLE, so the empty view takes up no space when the list has lines.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setLoadingVisible(boolean loading) {
        // The two views are always opposite: while loading, the spinner is shown and the retry
        // view hidden, and the reverse otherwise.
        failedView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

}
