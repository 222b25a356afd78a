/*
 * Hosts the followed-content list as a child fragment under a toolbar, with a button that opens a
 * discover web page. onCreateView inflates the layout, fixes margins for the status bar, reuses or
 * adds the child built from the "utk" argument, and registers a broadcast receiver that reapplies
 * night mode. Hidden-state changes are forwarded to the child. Showing the fragment clears the
 * new-content flag and reapplies night mode. onDestroy unregisters the receiver that onCreateView
 * registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class FollowedFragment extends BaseFragment3 implements FragmentVisibilityListener {

    private MyFollowedFragment contentFragment;
    private BroadcastReceiver changeReceiver;

    /**
     * The value is stored under "utk" and read back with that same key in onCreateView, so the two
     * keys must stay equal.
     */
    public static FollowedFragment newInstance(String utk) {
        FollowedFragment fragment = new FollowedFragment();
        Bundle args = new Bundle();
        args.putSerializable("utk", utk);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateContentView(inflater, container, R.layout.fragment_wellatro_hao);
        setupViews(view);
        // Looking in the container first means a child restored by the FragmentManager after
        // recreation is reused instead of a second one being stacked on top.
        contentFragment = (MyFollowedFragment) getChildFragmentManager().findFragmentById(R.id.yidianhao_content_container);
        if (contentFragment == null) {
            contentFragment = MyFollowedFragment.newInstance((String) getArguments().getSerializable("utk"), false);
            // commitNowAllowingStateLoss runs the add synchronously, so the child exists before
            // this method returns, and it does not throw if state was already saved.
            getChildFragmentManager().beginTransaction().add(R.id.yidianhao_content_container, contentFragment)
                    .commitNowAllowingStateLoss();
        }

        // onCreateView can run again for the same fragment instance when only its view is rebuilt,
        // so the previous receiver is unregistered first and at most one stays registered.
        if (changeReceiver != null) {
            BroadcastHelper.unregister(getActivity(), changeReceiver);
        }
        changeReceiver = BroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                applyNightMode(NightModeManager.getInstance().isNightMode());
            }
        });

        return view;
    }

    private void setupViews(View view) {
        View discoverButton = view.findViewById(R.id.btn_yidianhao);
        // Without immersive status-bar support the top margins reserved for the status bar are
        // zeroed. The casts require both views to sit directly in a FrameLayout.
        if (!StatusBarUtil.isImmersiveSupported()) {
            TextView titleView = (TextView) view.findViewById(R.id.yidianhao_title);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            lp.topMargin = 0;
            titleView.setLayoutParams(lp);

            lp = (FrameLayout.LayoutParams) discoverButton.getLayoutParams();
            lp.topMargin = 0;
            discoverButton.setLayoutParams(lp);

        }

        discoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click so instrumentation can time it;
                // openDiscoverPage runs between them.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openDiscoverPage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_my_followed;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }



    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView and relies on getActivity still being
        // available at destroy time.
        BroadcastHelper.unregister(getActivity(), changeReceiver);
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child does not learn of the parent's hide or show on its own, so the change is
        // forwarded explicitly.
        dispatchHiddenChanged(contentFragment, hidden);
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // The followed tab is now on screen, so the pending new-content flag is reset before the
        // night-mode colours are refreshed.
        SettingsHelper.setHasNewFollowedContent(false);
        applyNightMode(NightModeManager.getInstance().isNightMode());
        // Only hosts that implement the listener are told which fragment is selected; other
        // activities are skipped.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(FollowedFragment.this);
        }
    }

    @Override
    public boolean isPreloadable() {
        return false;
    }


    private void openDiscoverPage() {
        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(getActivity())
                .url("http://m.news-site.example/mp/discover")
                .toolbarType("top")
                .title("创作号")
        );
        // The click is reported with fixed action, page and card codes after the web page is
        // launched.
        new UserActionReporter.ActionBuilder(501)
                .setPage(86)
                .setCard(63)
                .send();
    }


}
