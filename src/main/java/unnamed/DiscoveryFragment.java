/*
 * Shows a discovery page with two text tabs that switch between a DiscoverFeedFragment and a
 * MyDiscoverFragment inside one container. onCreateView inflates the layout, registers a receiver,
 * binds the tab clicks and selects "discover". Each tab change stores currentTab, shows or lazily
 * adds the chosen child while hiding the other, and recolors the tabs. Visibility changes of this
 * fragment are passed on to whichever child is current, and the receiver registered in
 * onCreateView is released in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class DiscoveryFragment extends BaseFragment3 implements View.OnClickListener, BackHandledFragment {
    private TextView discoverTab;
    private TextView myDiscoverTab;
    private DiscoverFeedFragment discoverFragment;
    private MyDiscoverFragment myDiscoverFragment;
    /**
     * Either "discover" or "mydiscover" once onCreateView has run; the tab colors, the
     * hidden-state dispatch and the child transaction all branch on it.
     */
    private String currentTab;
    private View rootView;
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private BroadcastReceiver networkReceiver;

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();

        // The bundle is empty; attaching it makes getArguments() return a Bundle rather than null.
        Bundle bundle = new Bundle();
        discoveryFragment.setArguments(bundle);
        return discoveryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "DiscoveryCenterFragment";
        AnalyticsTracker.trackPageView(4);
        rootView = inflateLayout(inflater, container, R.layout.mobile_fragment_activity_layout);
        networkReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On each broadcast the tabs are recolored and the night-mode state is reapplied,
                // so a theme switch reaches this screen without reselecting a tab.
                refreshTabColors();
                onThemeChanged(NightModeManager.getInstance().isNightMode());
            }
        });

        setupViews();
        // Runs after setupViews so the tab TextViews exist when refreshTabColors colors them.
        selectTab("discover");
        return rootView;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_faxian_layout;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    private void setupViews() {
        bindViews();
    }

    private void bindViews() {
        discoverTab = (TextView) rootView.findViewById(R.id.discover);
        myDiscoverTab = (TextView) rootView.findViewById(R.id.mydiscover);

        discoverTab.setOnClickListener(this);
        myDiscoverTab.setOnClickListener(this);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onThemeChanged(NightModeManager.getInstance().isNightMode());
        // Registers this fragment with a BackHandler host so back presses can be routed here;
        // onBackPressed returns false, leaving the press unhandled.
        if (getActivity() instanceof BackHandler) {
            ((BackHandler) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchHiddenChanged(hidden);
    }

    private void dispatchHiddenChanged(boolean hidden) {
        // Switching on a null String throws, so this relies on selectTab having set currentTab in
        // onCreateView.
        switch (currentTab) {
            case "discover":
                if (discoverFragment != null) {
                    discoverFragment.dispatchVisibility(hidden);
                }
                break;
            case "mydiscover":
                dispatchVisibility(myDiscoverFragment, hidden);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The click handling sits between the instrumentation enter and exit calls, which must
        // stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.discover:
                selectTab("discover");
                break;
            case R.id.mydiscover:
                trackMyDiscoverClick();
                selectTab("mydiscover");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void trackMyDiscoverClick() {
        new UserActionReporter.ActionBuilder(801).setPage(5000).setCard(2001).send();
    }

    private void selectTab(String tab) {
        // Reselecting the current tab returns early, so no transaction is committed and the child
        // is not added again.
        if (!StringUtils.isEqual(tab, currentTab)) {
            currentTab = tab;
            commitTabFragment();
            refreshTabColors();
        }
    }

    private void commitTabFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        switch (currentTab) {
            case "discover":
                // Each child is created and added once; later selections only show or hide it, so
                // it keeps its state.
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFeedFragment.newInstance();
                    fragmentTransaction.add(com.wellatro.ad.R.id.container, discoverFragment);
                } else {
                    fragmentTransaction.show(discoverFragment);
                }
                if (myDiscoverFragment != null) {
                    fragmentTransaction.hide(myDiscoverFragment);
                }
                break;
            case "mydiscover":
                if (myDiscoverFragment == null) {
                    myDiscoverFragment = MyDiscoverFragment.newInstance();
                    fragmentTransaction.add(com.wellatro.ad.R.id.container, myDiscoverFragment);
                } else {
                    fragmentTransaction.show(myDiscoverFragment);
                }
                if (discoverFragment != null) {
                    fragmentTransaction.hide(discoverFragment);
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void refreshTabColors() {
        // The current tab gets the applyInactiveColor colors and the other tab gets the
        // applyActiveColor ones. With a null or unknown tab, the else branch colors the tabs as if
        // "mydiscover" were current.
        if ("discover".equalsIgnoreCase(currentTab)) {
            applyActiveColor(myDiscoverTab);
            applyInactiveColor(discoverTab);
        } else {
            applyActiveColor(discoverTab);
            applyInactiveColor(myDiscoverTab);
        }
    }

    private void applyActiveColor(TextView textView) {
        if (textView != null) {
            if (NightModeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.gray_666666));
            } else {
                textView.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.gray_a5a5a5));
            }
        }
    }

    private void applyInactiveColor(TextView textView) {
        if (textView != null) {
            if (NightModeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.gray_bababa));
            } else {
                textView.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.black_222222));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreateView before the superclass teardown runs.
        ReceiverRegistrar.unregister(getActivity(), networkReceiver);
        super.onDestroy();
    }
}
