/*
 * Lets the user bind or unbind a Sina Weibo account on the current account. The status text and
 * the click behavior depend on whether the account reports a token at index 0 and whether it is a
 * guest. A bound guest gets a toast; a bound non-guest gets a confirm dialog that removes the
 * token and saves the account. An unbound account starts binding through BindTaskRunner, which
 * posts doBind to a background executor; doBind starts a WeiboLoginHelper login whose listener
 * handles the result. A successful bind may set an activity result, sets a global bind-changed
 * flag, shares the app when the screen was opened for a credits login, and refreshes the status.
 */
package com.wellatro.news.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountChange;
import unnamed.AccountManager;
import unnamed.AccountUtils;
import unnamed.AppContextProvider;
import unnamed.BackgroundExecutor;
import unnamed.Analytics;
import unnamed.LoginCallbackAdapter;
import unnamed.ModuleRegistry;
import unnamed.ResourceUtils;
import unnamed.ShareConfig;
import unnamed.ShareHandler;
import unnamed.ShareManager2;
import unnamed.SinaWeiboShareData;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;
import unnamed.WeiboLoginHelper;
import unnamed.DeviceInfoFacade;

@NBSInstrumented
public class BindSocialActivity extends HipuBaseAppCompatActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * True only when the launching intent's "purpose" extra equals "creditsLogin"; shareAfterBind
     * does nothing unless it is set.
     */
    private boolean fromCredits;
    private View sinaWeiboView;
    private TextView sinaStatusText;
    /**
     * Kept in a field so the login listener acts only while a helper is still assigned here.
     */
    private WeiboLoginHelper bindTask;
    private SwipableVerticalLinearLayout bindContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_social);
        setToolbarTitle(getString(R.string.bind_social_account));

        if ("creditsLogin".equals(getIntent().getStringExtra("purpose"))) {
            fromCredits = true;
        }

        bindContainer = findViewById(R.id.bind_container);
        // Swiping to the previous item behaves like the back button; the other swipe callbacks do
        // nothing.
        bindContainer.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showPreviousItem() {
                onBack(null);
            }

            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {
            }
        });
        sinaWeiboView = findViewById(R.id.bind_sina_weibo);
        sinaWeiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // On the early return for a bound guest, onClickEventExit is called before
                // returning, so each enter call still has a matching exit.
                if (isSinaBound()) {
                    if (AccountUtils.isGuestAccount()) {
                        ToastUtil2.showToast(R.string.cannot_unBind_weibo, false);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else {
                        showUnbindDialog();
                    }
                } else {
                    startSinaBind();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sinaStatusText = findViewById(R.id.txv_sina_status);
        refreshSinaStatus();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);

    }

    /**
     * If bound, shows the unbound label in gray for guests, who cannot unbind, and in link color
     * otherwise. If not bound, shows the click-to-bind label in link color.
     */
    private void refreshSinaStatus() {
        if (isSinaBound()) {
            sinaStatusText.setText(getString(R.string.bind_unbound));
            if (AccountUtils.isGuestAccount()) {
                sinaStatusText.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                sinaStatusText.setTextColor(getResources().getColor(R.color.link_text));
            }
        } else {
            sinaStatusText.setText(getString(R.string.bind_click_bind));
            sinaStatusText.setTextColor(getResources().getColor(R.color.link_text));
        }
    }

    /**
     * Reads the account from the registry on each call, so after removeToken and save the next
     * check reflects the change.
     */
    private static boolean isSinaBound() {
        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        HipuAccount myAccount = accountManager.getAccount();
        return myAccount.hasToken(0);
    }

    private void startSinaBind() {
        new BindTaskRunner(this).execute();
    }

    /**
     * Runs on the background executor thread via BindTaskRunner. bindAsGuest is computed once
     * before the login starts and captured by the listener. Example: a guest account with the
     * other device flag unset starts login with 0 and, on success, notifies the account change and
     * returns RESULT_OK with accountChanged=true. Any other case starts login with 1 and sets no
     * result.
     */
    public void doBind() {
        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        HipuAccount oldAccount = accountManager.getAccount();
        boolean bindAsGuest = !DeviceInfoFacade.isOtherFlagSet() && oldAccount.isGuest();
        bindTask = new WeiboLoginHelper(this);
        bindTask.setLoginListener(new LoginCallbackAdapter() {
            @Override
            public void onLoginSuccess(AccountChange accountChange) {
                if (bindTask != null) {
                    if (bindAsGuest) {
                        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
                        accountManager.notifyAccountChange(accountChange);
                        Intent data = new Intent();
                        data.putExtra("accountChanged", true);
                        setResult(RESULT_OK, data);
                    }
                    // Set on every successful bind, whether or not the bind was done as a guest.
                    AppContextProvider.accountBindChanged = true;
                    shareAfterBind();
                    ToastUtil2.showToast(R.string.bind_success, true);
                    refreshSinaStatus();
                }
            }

            @Override
            public void onLoginFail(int reason, String errorMsg) {
                ToastUtil2.showToast(R.string.bind_weibo_failed, false);
                refreshSinaStatus();
            }
        });

        if (bindAsGuest) {
            bindTask.startLogin(0);
        } else {
            bindTask.startLogin(1);
        }
    }

    /**
     * Holds the activity through a WeakReference, so a queued runnable does not keep a closed
     * activity alive. The running flag is static and shared by all runners. execute posts nothing
     * while the flag is set, and the flag covers only the synchronous doBind call, not the login
     * it starts.
     */
    static class BindTaskRunner {
        private static final AtomicBoolean running = new AtomicBoolean();
        private final WeakReference<BindSocialActivity> activityRef;

        BindTaskRunner(BindSocialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void execute() {
            if (!running.get()) {
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BindSocialActivity activity = activityRef.get();
                        // Skips the bind when the activity has been collected or is finishing.
                        if (activity != null && !activity.isFinishing()) {
                            running.set(true);
                            activity.doBind();
                            running.set(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only non-guests get the dialog. Confirming removes the token at index 0, saves the account
     * and refreshes the status; cancelling only dismisses.
     */
    private void showUnbindDialog() {
        if (!AccountUtils.isGuestAccount()) {
            new SimpleDialog.Builder().setMessage(getString(R.string.unbind_dialog_message,
                    getString(R.string.bind_sina_weibo))).
                    setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.ok)).setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                @Override
                public void onNegativeClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick(Dialog dialog) {
                    AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
                    HipuAccount oldAccount = accountManager.getAccount();
                    oldAccount.removeToken(0);
                    oldAccount.save();
                    dialog.dismiss();
                    refreshSinaStatus();
                }
            }).create(this).show();
        }
    }

    /**
     * Shares only when opened for a credits login and the account is bound to a third party. The
     * post combines the app's share message, the configured download URL and the share image, and
     * is sent with the account's access token.
     */
    private void shareAfterBind() {
        if (!fromCredits) {
            return;
        }
        String shareText = ResourceUtils.getStringById(R.string.share_app_message);
        ShareConfig shareConfig = ShareManager2.getInstance().getConfig();
        if (AccountUtils.isBoundToThirdParty()) {
            SinaWeiboShareData shareData;
            // Share app to sina weibo
            shareData = new SinaWeiboShareData.Builder(AccountUtils.getAccessToken(), YdShareDataType.DEFAULT)
                    .setText(shareText + shareConfig.getDownloadUrl())
                    .setImageUrl(shareConfig.getShareImageUrl())
                    .build();
            ModuleRegistry.get(ShareHandler.class).share(this, shareData, null, YdSocialMedia.SINA_WEIBO, false);
            // After sharing, the event is recorded both in analytics and in the user-action report
            // tagged with this page's id.
            Analytics.onEvent(this, "sendSinaWeiboAfterBind");

            new UserActionReporter.ActionBuilder(83).setPage(getPageEnumId()).setActionId("sendSinaWeiboAfterBind").send();
        }
    }

    @Override
    protected void onPostCreate(Bundle mBundle) {
        // These lifecycle overrides only report to the tracing instrumentation before calling
        // super.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(mBundle);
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
