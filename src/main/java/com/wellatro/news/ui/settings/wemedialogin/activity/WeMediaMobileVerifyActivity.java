package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import unnamed.ActivityResultHandler;

/**
 * Shown when the server refuses a login until the we-media account proves its mobile (code 247):
 * it shows the server's reason and continues with a mobile-code login, which reports to the
 * caller's handler; leaving the screen dismisses it.
 */
public class WeMediaMobileVerifyActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private static final String EXTRA_REASON = "reason";
    /** The caller's handler; one verification at a time, cleared when the screen closes. */
    private static ActivityResultHandler resultHandler;
    private boolean continued;

    public static void launch(Activity activity, String reason, ActivityResultHandler handler) {
        resultHandler = handler;
        Intent intent = new Intent(activity, WeMediaMobileVerifyActivity.class);
        intent.putExtra(EXTRA_REASON, reason);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wemedia_mobile_verify);
        setToolbarTitle(getString(R.string.wemedia_mobile_verify_title));
        ((TextView) findViewById(R.id.wemedia_mobile_verify_reason)).setText(getIntent().getStringExtra(EXTRA_REASON));
        findViewById(R.id.wemedia_mobile_verify_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        continued = true;
        MobileLoginActivity.launchActivityWithListener(this, resultHandler, -1, NormalLoginPosition.UNKNOW);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation makes the screen again, and the verification goes on with the same handler.
        if (isChangingConfigurations()) {
            return;
        }
        if (!continued && resultHandler != null) {
            resultHandler.onDismiss();
        }
        resultHandler = null;
    }
}
