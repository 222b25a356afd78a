/*
 * Reads the request position and binding info from the intent and shows the continue-binding tip,
 * then acts on its two answers. Continuing confirms the one-click binding through a controller
 * whose observer shows the result dialog and ends the screen through onBindMobileFinish. Giving up
 * opens the light bind page with the same loading view and closes this one. The launching screen's
 * loading view is shared through a static field that Builder.launch sets before startActivity and
 * onDestroy clears only when the screen really finishes.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.jg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;

import unnamed.BindMobileController;
import unnamed.BindMobileDialogs;
import unnamed.BindMobileFinishListener;
import unnamed.BindMobileLoadingView;
import unnamed.BindMobileStep2Response;
import unnamed.BindMobileTipFragment;
import unnamed.ContinueBindTipFragment;

/**
 * Shown when a one-click (JiGuang) binding finds the number bound to another account: the user
 * either takes the number over (the binding is confirmed with the same token) or binds another
 * number on the light bind page.
 */
public class LightJGBindActivity extends FragmentActivity implements BindMobileTipFragment.BindTipListener,
        BindMobileFinishListener {
    /**
     * Key under which Builder.launch stores the info and onCreate reads it back.
     */
    private static final String EXTRA_INFO = "bind_mobile_info";
    /** The launching screen's loading view, set by Builder.launch and cleared in onDestroy. */
    private static BindMobileLoadingView loadingView;
    private String requestPosition;
    private BindMobileInfo bindMobileInfo;
    private BindMobileController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);
        // A touch outside the window does not close the screen, so it ends only through the tip's
        // answers.
        setFinishOnTouchOutside(false);
        requestPosition = getIntent().getStringExtra("request_position");
        bindMobileInfo = (BindMobileInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // replace rather than add: a recreated activity runs onCreate again without a saved-state
        // check, and replace swaps out the restored tip instead of stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_area, ContinueBindTipFragment.newInstance(bindMobileInfo, requestPosition, this, this))
                .commitNowAllowingStateLoss();
    }

    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        // A new controller is made for each answer, with null passed as its view; onDestroy
        // detaches it.
        controller = new BindMobileController(null, requestPosition);
        controller.setBindObserver(new BindMobileDialogs.Listener() {
            @Override
            public void onSuccess(BindMobileStep2Response response) {
                // Code 0 counts as success; any other code shows the failure dialog and finishes
                // with false.
                if (response.getCode() == 0) {
                    BindMobileDialogs.showBindSuccess(response);
                } else {
                    BindMobileDialogs.showBindFailure(response);
                }
                onBindMobileFinish(response.getCode() == 0);
            }

            @Override
            public void onFailure(BindMobileStep2Response response) {
                BindMobileDialogs.showBindFailure(response);
                onBindMobileFinish(false);
            }
        });
        // A null info sends a null token.
        controller.verifyJiGuangBinding(info != null ? info.getToken() : null, true);
    }

    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        // The current loading view is handed on before finish, so clearing the static field in
        // onDestroy does not take it from the new page.
        LightMobileBindActivity.launchNormalBindMobile(this, positionOf(requestPosition), loadingView);
        finish();
    }

    /**
     * Maps the stored string back to its enum by comparing it with each value's getPosition. The
     * string Builder.launch stored from a value maps back to that value, and a string with no
     * match gives UNKNOW.
     */
    private static NormalLoginPosition positionOf(String position) {
        for (NormalLoginPosition value : NormalLoginPosition.values()) {
            if (value.getPosition().equals(position)) {
                return value;
            }
        }
        return NormalLoginPosition.UNKNOW;
    }

    @Override
    public void onBindMobileFinish(boolean requestSuccess) {
        // Success keeps the launching screen's loading shown, and failure hides it; without a
        // loading view only the screen closes.
        if (loadingView != null) {
            if (requestSuccess) {
                loadingView.showLoading();
            } else {
                loadingView.hideLoading();
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.detachView();
        }
        // Only a real finish clears the static view; a rotation keeps it for the recreated screen.
        if (isFinishing()) {
            loadingView = null;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final NormalLoginPosition position;
        private final BindMobileInfo info;
        private BindMobileLoadingView view;

        public Builder(Activity activity, NormalLoginPosition position, BindMobileInfo info) {
            this.activity = activity;
            this.position = position;
            this.info = info;
        }

        public Builder setLoadingView(BindMobileLoadingView view) {
            this.view = view;
            return this;
        }

        /**
         * A missing or finishing activity starts nothing and leaves the static loading view as it
         * was.
         */
        public void launch() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Set before startActivity so the new screen finds it; a second launch overwrites the
            // first one's view.
            loadingView = view;
            Intent intent = new Intent(activity, LightJGBindActivity.class);
            intent.putExtra("request_position", position.getPosition());
            intent.putExtra(EXTRA_INFO, info);
            activity.startActivity(intent);
        }
    }
}
