/*
 * Shows the current account's name and avatar with a QR code built from a profile link that ends
 * in the account's utk. onCreate fills the views through refreshUserInfo, renders qrContent into
 * the ImageView when QR support is available, and then registers for ProfileUpdateEvent. Each such
 * event re-runs refreshUserInfo, which updates the name, avatar and qrContent but does not redraw
 * the QR bitmap. launchActivity checks QR support before starting the screen.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityResultDispatcher;
import unnamed.DensityUtil;
import unnamed.GlobalDataCache;
import unnamed.NightModeManager;
import unnamed.ToastUtil2;
import unnamed.UserIdProvider;
import unnamed.ProfileUpdateEvent;

@NBSInstrumented
public class UserQrActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Set only by refreshUserInfo and read once in onCreate to build the bitmap.
     */
    private String qrContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_usercode);
        ImageView userCode = (ImageView) findViewById(R.id.user_qrcode);
        setToolbarTitle(getString(R.string.user_qrcode));
        // The toolbar container's background follows night mode and is chosen once at creation.
        if (NightModeManager.getInstance().isNightMode()) {
            findViewById(R.id.toolbar_container).setBackgroundColor(getResources().getColor(R.color.divider_wide_bg_nt));
        } else {
            findViewById(R.id.toolbar_container).setBackgroundColor(getResources().getColor(R.color.divider_wide_bg));
        }
        refreshUserInfo();
        // With no account, qrContent stays unset, so onCreate returns here. The QR image stays
        // empty and EventBus registration is skipped.
        if (TextUtils.isEmpty(qrContent)) {
            NBSTraceEngine.exitMethod();
            return;
        }
        try {
            if (ActivityResultDispatcher.isQrSupported()) {
                // The bitmap edge is 400 dp converted to pixels by DensityUtil.dpToPx. If QR
                // support is missing, no image is set and no error is shown.
                userCode.setImageBitmap(ActivityResultDispatcher.createQrBitmap(qrContent,
                        DensityUtil.dpToPx(400.0F)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showText(getString(R.string.loading_failed), false);
        }
        EventBus.getDefault().register(this);
        NBSTraceEngine.exitMethod();
    }

    private void refreshUserInfo() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (account != null) {
            // The link's query parameter is the account's utk appended as is; a null utk would
            // become the text "null".
            qrContent = "https://mobile.newsapp.example/client/profile?utk=" + account.utk;
            TextView name = (TextView) findViewById(R.id.user_name);
            // Guests see the user_guest string instead of a nickname.
            name.setText(account.isGuest() ? getString(R.string.user_guest) : account.nickname);
            UserIdProvider.bindAvatar((ImageView) findViewById(R.id.img_profile));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdateEvent event) {
        // Refreshes the text, avatar and qrContent only; the QR bitmap drawn in onCreate is left
        // as it was.
        if (event != null) {
            refreshUserInfo();
        }
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    public static void launchActivity(Activity activity) {
        // Without QR support this shows a zxing_failed toast and does not start the activity.
        if (!ActivityResultDispatcher.isQrSupported()) {
            ToastUtil2.show(R.string.zxing_failed, false);
        } else {
            activity.startActivity(new Intent(activity, UserQrActivity.class));
        }
    }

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
