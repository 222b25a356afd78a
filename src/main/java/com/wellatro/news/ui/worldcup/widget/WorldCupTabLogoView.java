/*
 * Tab logo that plays a Lottie animation loaded from the app assets. Setup loads the animation and
 * its image folder, turns looping off and rests on the first frame. Detaching cancels the
 * animation and drops every callback queued on the main-thread handler.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;

public class WorldCupTabLogoView extends FrameLayout {

    private LottieAnimationView logoView;
    private Handler handler;

    /**
     * 180000 ms is three minutes.
     */
    public final long timeoutMillis = 180000;


    public WorldCupTabLogoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WorldCupTabLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WorldCupTabLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.worldcup_tab_logo_layout, this);
        logoView = findViewById(R.id.logoView);

        logoView.setAnimation("anims/worldcup_logo.json");
        logoView.setImageAssetsFolder("anims/worldcup");
        logoView.loop(false);
        // Progress 0 shows the first frame until something plays the animation.
        logoView.setProgress(0);

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (logoView != null) {
            logoView.cancelAnimation();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, whatever its token.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
