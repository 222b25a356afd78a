/*
 * Hosts a two-step flow where the user picks categories and then picks we-media channels to
 * subscribe to. TutorialPresenter performs the loading and subscribing and reports back through
 * the callback field. The callback swaps a category fragment or a we-media fragment into
 * content_container and dismisses the loading dialog. Each load callback clears the other fragment
 * field, so at most one of tutorialFragment and alternateFragment is non-null. Back presses go
 * first to whichever fragment registered through setSelectedFragment. onDestroy destroys the
 * presenter, clears the tutorial subscribe flag and closes any dialog.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.util.List;

import unnamed.BackHandler;
import unnamed.BookShelfPrefs;
import unnamed.ChannelEditFlags;
import unnamed.ChannelManager;
import unnamed.ChannelPageHost;
import unnamed.BottomTabManager;
import unnamed.DrawableTintUtil;
import unnamed.SelectableListFragment;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil2;
import unnamed.TutorialCategoryFragment;
import unnamed.TutorialPresenter;
import unnamed.TutorialWeMediaFragment;
import unnamed.UserIdProvider;

@Deprecated
@NBSInstrumented
public class WellaTroHaoTutorialActivity extends HipuBaseAppCompatActivity implements BackHandler, ChannelPageHost {

    public NBSTraceUnit _nbs_trace;
    private SelectableListFragment tutorialFragment;
    private SelectableListFragment alternateFragment;
    private SelectableListFragment selectedFragment;
    private SimpleLoadingDialog loadingDialog;
    private TutorialPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellatro_hao_tutorial);
        initToolbar();
        // The callback field is initialized during construction, so it is already non-null when
        // passed here. The presenter must exist before loadTutorial runs.
        presenter = new TutorialPresenter(callback);
        loadTutorial();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_fragment_yi_dian_hao_layout;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    private void initToolbar() {
        TextView title = (TextView) findViewById(R.id.yidianhao_title);
        title.setText(getString(R.string.we_media));
        ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mutate() gives this button its own drawable state, so tinting it does not change other
        // views that share the same resource. The tint copies the title's text colors, so the back
        // arrow matches the title.
        Drawable drawable = backButton.getDrawable();
        if (drawable != null) {
            drawable.mutate();
            backButton.setImageDrawable(DrawableTintUtil.tint(drawable, title.getTextColors()));
        }
        // Without a translucent status bar, the top margins from the layout are zeroed. Both casts
        // require the views' parent to be a FrameLayout.
        if (!StatusBarUtil.isTranslucentEnabled()) {
            FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            titleLayoutParams.topMargin = 0;
            title.setLayoutParams(titleLayoutParams);
            FrameLayout.LayoutParams backButtonLayoutParams = (FrameLayout.LayoutParams) backButton.getLayoutParams();
            backButtonLayoutParams.topMargin = 0;
            backButton.setLayoutParams(backButtonLayoutParams);
        }
    }

    private void loadTutorial() {
        // The dialog is shown only when loadData returns true; on false no dialog appears.
        if (presenter.loadData()) {
            showLoadingDialog();
        }
    }

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, WellaTroHaoTutorialActivity.class));
    }

    @Override
    public void onFinishChooseCategory(List<WellatroCategory> categories) {
        if (presenter.chooseCategories(categories)) {
            showLoadingDialog();
        }
    }

    @Override
    public void onFinishChooseWellatroHao(List<Channel> channels) {
        // Unlike category selection, the dialog is shown before the call, so it must be dismissed
        // again when subscribeChannels returns false.
        showLoadingDialog();
        if (!presenter.subscribeChannels(channels)) {
            dismissLoadingDialog();
        }
    }

    /**
     * This string-id overload sets the tutorial subscribe flag whether or not the subscription
     * starts. onDestroy clears the flag.
     */
    public void onFinishChooseWellatroHao(String wellatroIds) {
        showLoadingDialog();
        boolean isSuccess = presenter.subscribeChannelIds(wellatroIds);
        ChannelEditFlags.setTutorialSubscribeFlag(true);
        if (!isSuccess) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onResetCategory() {
        loadTutorial();
    }

    @Override
    public void launchHomePage() {
        final String type = "g181";
        // If the channel lookup finds nothing, an empty id is passed instead of null.
        Channel distributionChannel = ChannelManager.getInstance().findChannel("-994", type);
        NavibarHomeActivity.launchToGroup(this, type, distributionChannel == null ? "" : distributionChannel.id, true);
    }

    @Override
    public void launchWellatroHao() {
        // The launch flag is set before navigating. With a follow tab, the we-media group on the
        // home screen opens; otherwise the followed page opens for the current user id.
        ChannelEditFlags.setTutorialLaunchFlag(true);
        if (BottomTabManager.getInstance().hasFollowTab()) {
            NavibarHomeActivity.launchWellaTroHaoGroup(this);
        } else {
            MyFollowedActivity.launchActivity(this, UserIdProvider.getCurrentUserId(), true, true);
        }
    }

    private void showLoadingDialog() {
        // Dismissing first keeps at most one dialog open and never loses the reference to an older
        // one.
        dismissLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        ChannelEditFlags.setTutorialSubscribeFlag(false);
        dismissLoadingDialog();
    }

    @Override
    public void setSelectedFragment(Fragment fragment) {
        // The cast throws ClassCastException if a host fragment that is not a
        // SelectableListFragment registers itself.
        selectedFragment = (SelectableListFragment) fragment;
    }

    @Override
    public void onBackPressed() {
        // The selected fragment may consume the back press, for example to step back within its
        // own list. Only when it returns false does the activity handle it.
        if (selectedFragment != null && selectedFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Each UI-touching branch checks isFinishing, so no dialog or fragment work happens once the
     * activity is closing. commitNowAllowingStateLoss applies the replace synchronously, even
     * after state has been saved.
     */
    private final TutorialPresenter.Callback callback = new TutorialPresenter.Callback() {
        @Override
        public void onCategoryDataLoaded(String categoryId) {
            if (!isFinishing()) {
                dismissLoadingDialog();
                alternateFragment = null;
                tutorialFragment = TutorialCategoryFragment.newInstance(categoryId);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_container, tutorialFragment).commitNowAllowingStateLoss();
            }
        }

        @Override
        public void onWeMediaDataLoaded(String categoryId) {
            if (!isFinishing()) {
                dismissLoadingDialog();
                tutorialFragment = null;
                alternateFragment = TutorialWeMediaFragment.newInstance(categoryId);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_container, alternateFragment).commitNowAllowingStateLoss();
            }
        }

        @Override
        public void onLoadFailed(int errorFlag) {
            if (!isFinishing()) {
                dismissLoadingDialog();
                // An errorFlag of 0 selects the load-failed message; any other value selects the
                // no-content message.
                ToastUtil2.showToast(errorFlag == 0 ? R.string.load_wellatro_hao_info_failed : R.string.package_has_no_content, false);
                if (tutorialFragment != null) {
                    tutorialFragment.stopLoading();
                    tutorialFragment.refreshSelection();
                }
            }
        }

        @Override
        public void onSubscribeFailed() {
            if (!isFinishing()) {
                dismissLoadingDialog();
                if (alternateFragment != null) {
                    alternateFragment.stopLoading();
                    alternateFragment.refreshSelection();
                }
                ToastUtil2.showToast(R.string.subscribe_wellatro_hao_failed, false);
            }
        }

        @Override
        public void onSubscribeSucceeded() {
            // The subscribed preference is written before the isFinishing check, so success is
            // recorded even when the activity is already closing.
            BookShelfPrefs.getInstance().setWellatroHaoSubscribed(true);
            if (!isFinishing()) {
                dismissLoadingDialog();
                if (alternateFragment != null) {
                    ((TutorialWeMediaFragment) alternateFragment).showSubscribeSuccess();
                }
            }
        }
    };

    /**
     * Each of these lifecycle overrides reports to the networkbench instrumentation hooks and then
     * calls the superclass method.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
