/*
 * Screen for deleting an ordinary account. The user must tick the agreement box, directly or by
 * tapping the text beside it, before the delete button leads anywhere; the box state also changes
 * the button's background. Tapping the button opens a confirmation dialog. Confirming sends the
 * delete request and shows a loading dialog until the request succeeds or fails. On success the
 * activity is handed to a module from ModuleRegistry and finishes; on failure a toast appears and
 * the screen stays open.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.account.api.request.DeleteAccountRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import unnamed.AccountApi;
import unnamed.AppBuildConfig;
import unnamed.ModuleRegistry;
import unnamed.ProtocolLinkType;
import unnamed.ResourceUtils;
import unnamed.ResponseObserver;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * 普通账号注销
 */
@NBSInstrumented
public class ClearAccountActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private TextView clearAccountButton;
    private CheckBox agreeCheckBox;
    private TextView agreeTextView;
    private ClearAccountContentTip tipView;

    private SimpleLoadingDialog loadingDialog;


    /**
     * Does nothing for a null context or for an activity that is already finishing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        context.startActivity(new Intent(context, ClearAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_account_layout);
        setToolbarTitle(getString(R.string.clear_account_tip));
        initViews();
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        clearAccountButton = (TextView) findViewById(R.id.clear_account);
        clearAccountButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_clear_account);
        agreeTextView = (TextView) findViewById(R.id.agree_clear_account_text);
        agreeTextView.setOnClickListener(this);
        // The box starts unticked and the button starts with its disabled look. The change
        // listener is attached only after this call, so the initial styling is set directly.
        agreeCheckBox.setChecked(false);
        updateClearButton(false);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateClearButton(isChecked);
            }
        });

        tipView = (ClearAccountContentTip) findViewById(R.id.clear_account_tip);
        // Fills the tip block with the title and body strings for this screen.
        tipView.setData(ResourceUtils.getStringById(R.string.clear_account_tip_title),
                ResourceUtils.getStringById(R.string.clear_account_tip_content));
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The button click is always forwarded; confirmClearAccount ignores it while the box is
        // unticked.
        if (id == R.id.clear_account) {
            confirmClearAccount();
        } else if (id == R.id.agree_clear_account_text) {
            // Tapping the label flips the box, which runs the change listener and restyles the
            // button.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only the background changes; the button stays clickable in both states.
     */
    private void updateClearButton(boolean enable) {
        if (enable) {
            clearAccountButton.setBackgroundResource(R.drawable.selector_solid_radius12_skin_secondary_third_red);
        } else {
            clearAccountButton.setBackgroundResource(R.drawable.shape_solid_radius12_skin_third_red);
        }
    }

    /**
     * Any earlier loading dialog is dismissed first, so loadingDialog refers to at most one
     * dialog.
     */
    private void showLoading() {
        dismissLoading();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        loadingDialog.show();
    }

    /**
     * Clears the field after dismissing, so when both onError and onComplete call this, the second
     * call does nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void confirmClearAccount() {
        // While the box is unticked, the tap is ignored without any feedback.
        if (agreeCheckBox.isChecked()) {
            //二次弹框确认
            ClearAccountConfirmDialog dialog = new ClearAccountConfirmDialog(this);
            dialog.setCallback(new ClearAccountConfirmDialog.Callback2() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // The confirm dialog cannot be cancelled and does not close itself, so each
                    // callback dismisses it.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showLoading();
                    // The second argument is true only in non-release builds.
                    ServiceCache.create(AccountApi.class)
                            .deleteAccount(new DeleteAccountRequest(), !AppBuildConfig.isRelease())
                            .compose(RxSchedulers.applySchedulers(this))
                            .subscribe(new ResponseObserver<EmptyBean>() {
                                @Override
                                public void onNext(EmptyBean emptyBean) {
                                    // Runs only on a successful response. The module looked up for
                                    // ProtocolLinkType is given this activity, and then the screen
                                    // closes.
                                    ModuleRegistry.get(ProtocolLinkType.class).register(ClearAccountActivity.this);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The message of an ApiException is shown as it is; any other
                                    // error shows the generic retry text.
                                    if (e instanceof ApiException) {
                                        ToastUtil2.show(e.getMessage());
                                    } else {
                                        ToastUtil2.show(R.string.operation_fail_retry, false);
                                    }
                                    // On failure the activity stays open, so the user can confirm
                                    // again.
                                    dismissLoading();
                                }

                                @Override
                                public void onComplete() {
                                    // The loading dialog is dismissed here or in onError.
                                    dismissLoading();
                                }
                            });
                }

                @Override
                public void onCancel(Dialog dialog) {
                    // Cancelling only closes the dialog; no request is sent.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override here calls its instrumentation hook before super; onRestart also
        // ends its trace after super.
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
