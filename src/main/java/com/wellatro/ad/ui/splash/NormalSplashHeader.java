/*
 * Header bar over a splash ad that shows a skip button with a countdown and an optional video
 * Wi-Fi hint. Every constructor routes to initView, which inflates the layout and colours the
 * button border from the shared splash UI data. show stores the config, sets the label, wires the
 * skip click and starts the countdown. setVideoWifiHintVisibility reads that stored config, so
 * show must run before it. reset stops the countdown and hides the whole header.
 */
package com.wellatro.ad.ui.splash;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.widget.AdSkipButton;

import unnamed.AdImpressionTracker;
import unnamed.CardTemplateChecker;
import unnamed.ResourceUtils;
import unnamed.SplashAdState;

/**
 * The header view which to skip ads.
 */
public class NormalSplashHeader extends RelativeLayout{

    private AdSkipButton skipButton;
    private TextView skipBtnText;
    private TextView videoWifiHint;
    private AdSplashScreenUIData splashData;
    private SplashScreenConfig config;

    public NormalSplashHeader(Context context) {
        super(context);
        initView();
    }

    public NormalSplashHeader(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public NormalSplashHeader(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NormalSplashHeader(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_normal_splash_header, this, true);
        skipBtnText = (TextView) findViewById(R.id.skipBtn_text);
        skipButton = (AdSkipButton) findViewById(R.id.skipBtn);
        videoWifiHint = (TextView) findViewById(R.id.videoWifiLoadedHint);

        // Falls back to a fresh default instance when no shared UI data exists, so the border
        // colour lookup below always has a source.
        splashData = SplashAdState.getInstance().getSplashUIData();
        if (splashData == null) {
            splashData = new AdSplashScreenUIData();
        }
        skipButton.setBorderColor(ResourceUtils.getColorById(splashData.getSkipBtnBorderColor()));
    }

    /**
     * Show the skip button.
     *
     * @param splash        the splash config.
     * @param callback      the callback when the button is clicked.
     * @param duration      the duration in millisecond.
     * @param progressAnimatorListener listener to listen to the animation.
     */
    public void show(SplashScreenConfig splash, View.OnClickListener callback,
                     long duration, AnimatorListenerAdapter progressAnimatorListener) {
        config = splash;
        // Only a noFlag of exactly 1 selects the no-ad label. Any other value, such as 0, keeps
        // the with-ad label.
        if (splash.getNoFlag() == 1) {
            skipBtnText.setText(R.string.ad_skip_no_ad_text);
        } else {
            skipBtnText.setText(R.string.ad_skip_with_ad_text);
        }

        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The callback passed to show is optional. With a null callback, a click still
                // cancels the countdown and reports the skip.
                skipButton.cancelCountdown();
                AdImpressionTracker.reportSkip(splash);
                if (callback != null) {
                    callback.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        skipButton.startCountdown(duration, progressAnimatorListener);

        // When splash ad which has the video ad content, we should display the notification.
        boolean visible = splash.getTemplate()
                == 36
                || CardTemplateChecker.isVideoTemplate(splash.scaleAd);
        // The hint shows for template 36, or when the checker flags scaleAd as a video template;
        // otherwise it is hidden.
        setVideoWifiHintVisibility(visible);
    }

    /**
     * Reset the header.
     */
    public void reset(){
        skipButton.cancelCountdown();
        // GONE hides the whole header, not just the button, and gives up its layout space.
        setVisibility(GONE);
    }

    /**
     * Set the visibility of video wifi display hint.
     *
     * @param visible true to show, false otherwise.
     */
    public void setVideoWifiHintVisibility(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        // For session 3 the hint keeps whatever visibility it already had.
        if (config.session != 3) {
            videoWifiHint.setVisibility(visibility);
        }
    }
}
