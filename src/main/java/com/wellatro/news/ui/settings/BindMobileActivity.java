/*
 * Drives an account settings screen: bind or change the mobile number, reset the password, show a
 * bound third-party account, manage blocked users and clear the account. refreshBindState shows
 * the loading state and asks the protocol link module to fetch. On success it reads the current
 * account to fill the mobile text and the third-party row; on failure it shows the placeholder
 * label and the error state. A refresh runs on create, when an AccountBoundEvent arrives over
 * EventBus, when the error view is clicked, and on resume after the user went to a mobile-binding
 * screen. The activity registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.settings.clearAccount.ClearAccountActivity;
import com.wellatro.news.ui.settings.clearAccount.WemediaClearAccountActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountBoundEvent;
import unnamed.AccountManager;
import unnamed.DeviceInfoFacade;
import unnamed.ModuleRegistry;
import unnamed.ProtocolLinkType;

@NBSInstrumented
public class BindMobileActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private StateLayout stateLayout;
    private View bindMobileLayout;
    private TextView txtBindMobile;
    private View resetPasswordLayout;
    private View thirdAccountTip;
    private View bindThirdAccountLayout;
    private TextView bindThirdAccountName;
    private TextView thirdAccountStatus;
    private View blacklistLayout;
    private View clearAccountView;
    private View contentContainer;
    /**
     * Set to true only when the bind-mobile row is clicked, and cleared at the start of every
     * refreshBindState. Returning from other screens, such as reset password or the block list,
     * therefore does not trigger a refetch.
     */
    private boolean pendingRefresh;

    /**
     * Returns without doing anything when the context is null or is an Activity that is finishing.
     */
    public static void launch(final Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_mobile_layout);
        setToolbarTitle(getString(R.string.bind_mobile_account));
        setToolbarTitleTextSize(getResources().getDimensionPixelSize(R.dimen.headbar_text_size));
        initViews();
        refreshBindState(true);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // onResume also runs right after onCreate, but pendingRefresh is still false then, so the
        // first load is not repeated.
        if (pendingRefresh) {
            refreshBindState(false);
        }
    }

    private void initViews() {
        stateLayout = findViewById(R.id.state_layout);
        bindMobileLayout = findViewById(R.id.bind_mobile_layout);
        txtBindMobile = findViewById(R.id.txt_bind_mobile);
        resetPasswordLayout = findViewById(R.id.reset_password_layout);
        bindMobileLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);

        thirdAccountTip = findViewById(R.id.thirdAccount_tip);
        bindThirdAccountLayout = findViewById(R.id.bind_thirdAccount_layout);
        bindThirdAccountName = (TextView) findViewById(R.id.bind_thirdAccount_name);
        thirdAccountStatus = (TextView) findViewById(R.id.txv_thirdAccount_status);
        // Error-view clicks are routed to onClick, where only the R.id.empty_bg branch reloads the
        // state.
        stateLayout.setErrorClickListener(this);

        // Registration here is paired with unregister in onDestroy; onEventMainThread receives
        // events between the two.
        EventBus.getDefault().register(this);

        blacklistLayout = findViewById(R.id.blacklist_layout);
        blacklistLayout.setOnClickListener(this);

        clearAccountView = findViewById(R.id.clear_account);
        clearAccountView.setOnClickListener(this);

        contentContainer = findViewById(R.id.content_container);
        // The content container starts hidden.
        contentContainer.setVisibility(View.INVISIBLE);
    }

    private void refreshBindState(boolean openedByOthers) {
        stateLayout.showLoading();
        // The flag is cleared before the fetch, so a later onResume does not start a second
        // request for the same change.
        pendingRefresh = false;
        ProtocolLinkType protocolLink = ModuleRegistry.get(ProtocolLinkType.class);
        protocolLink.fetch(new ProtocolLinkType.Callback() {
            @Override
            public void onSuccess() {
                HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
                String maskedMobileNum = account.maskMobile;
                // Shows the masked number only if the account is bound and the masked number is
                // non-empty; otherwise it shows the placeholder label. For example, isBindMobile
                // true with an empty maskMobile still shows the placeholder, which also hides the
                // reset-password row.
                String status = account.isBindMobile && !TextUtils.isEmpty(maskedMobileNum) ? maskedMobileNum : "绑定手机号";
                updateMobileText(status);
                updateThirdAccount(account.trdAccountInfo);
                stateLayout.showContent();
            }

            @Override
            public void onFailure() {
                // Failure shows the same placeholder and hides the third-party rows by passing
                // null.
                updateMobileText("绑定手机号");
                updateThirdAccount(null);
                stateLayout.showError();
            }
        });
    }

    private void updateMobileText(String status) {
        txtBindMobile.setText(status);
        // The reset-password row is keyed on the displayed text: it is hidden exactly when the
        // placeholder label is shown, compared ignoring case.
        if ("绑定手机号".equalsIgnoreCase(status)) {
            resetPasswordLayout.setVisibility(View.GONE);
        } else {
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateThirdAccount(String status) {
        // The tip and the row are hidden together when the name is null or empty, or when the
        // device flag is set; otherwise both are shown with the name.
        if (TextUtils.isEmpty(status) || DeviceInfoFacade.isFlagSet()) {
            thirdAccountTip.setVisibility(View.GONE);
            bindThirdAccountLayout.setVisibility(View.GONE);
        } else {
            thirdAccountTip.setVisibility(View.VISIBLE);
            bindThirdAccountLayout.setVisibility(View.VISIBLE);
            bindThirdAccountName.setText(status);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The account is read again on each click, so the branches below use the current binding
        // state rather than the state from the last refresh.
        int id = v.getId();
        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        HipuAccount mAccount = accountManager.getAccount();
        boolean validMobile = mAccount.isBindMobile;
        boolean isWeMedia = mAccount.isWemedia();
        if (id == R.id.bind_mobile_layout) {
            // Set before launching so the onResume after returning fetches the new binding.
            pendingRefresh = true;
            // Chooses among three screens. A bound, we-media account with a non-empty masked
            // number gets the we-media change screen. Any other bound account gets the ordinary
            // change screen, and an unbound one gets first-time binding. Example: bound, we-media,
            // empty masked number goes to ChangeBindMobileActivity.
            if (validMobile && isWeMedia && !TextUtils.isEmpty(mAccount.maskMobile)) {
                WeMediaChangeMobileActivity.launch(this);
            } else if (validMobile) {
                ChangeBindMobileActivity.launch(this);
            } else {
                MobileBindActivity.launch(this);
            }
        } else if (id == R.id.reset_password_layout) {
            startActivity(new Intent(this, MobileResetPasswordActivity.class));
        } else if (id == R.id.empty_bg) {
            refreshBindState(true);
        } else if (id == R.id.blacklist_layout) {
            BlockManagementActivity.launch(this);
        } else if (id == R.id.clear_account) {
            // Account clearing uses the we-media variant when the account is we-media, and the
            // ordinary screen otherwise.
            if (isWeMedia) {
                WemediaClearAccountActivity.launch(this);
            } else {
                ClearAccountActivity.launch(this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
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

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, matching the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the handler updates views; every IBaseEvent other than
     * AccountBoundEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof AccountBoundEvent) {
            refreshBindState(false);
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
