/*
 * Shows a panorama (VR) video ad card on the AdCardTemplate3 layout, with a rotating play icon and
 * a duration label. The play icon is shown only on Lollipop or later, and only there do taps on it
 * or on the large image start fullscreen VR playback through VideoManager. On older versions, and
 * for all other views, clicks pass to AdCardTemplate3's onClick. bindData adds the duration label
 * after the inherited binding, and initDefaults sets a 0.5 image ratio before loading the image.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.vr3dicon.PanoramaRotateView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import unnamed.VideoDataFactory;
import unnamed.AdUtils;
import unnamed.SdkVersionUtil;

@NBSInstrumented
public class AdCardTemplate70 extends AdCardTemplate3 {
    private PanoramaRotateView playButtonView;
    private TextView durationView;

    public AdCardTemplate70(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate70(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate70(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        // Views are looked up and wired only once per card instance.
        if (!initialized) {
            super.initViews();
            playButtonView = findViewById(R.id.video_play_button);
            durationView = findViewById(R.id.video_duration);
            playButtonView.setOnClickListener(this);
            playButtonView.setVisibility(SdkVersionUtil.isLollipopOrLater() ? View.VISIBLE : View.GONE);
            ratioImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ratioImage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only image and play-button taps on Lollipop or later take this path, and the click is
        // tracked here because super.onClick is not called for them.
        if ((view.getId() == R.id.large_image || view.getId() == R.id.video_play_button)
                && SdkVersionUtil.isLollipopOrLater()) {
            trackClick();
            IVideoData videoInfo = VideoDataFactory.createVideoData(adCard, IVideoData.VideoType.VR,
                    false);
            // The context is cast to Activity for fullscreen playback; a new uuid is saved only
            // when playback starts.
            boolean started = VideoManager.getInstance().playFullscreen(
                    (Activity) getContext(), ratioImage, playButtonView,
                    ratioImage.getMeasuredWidth(), ratioImage.getMeasuredHeight(),
                    videoInfo);
            if (started) {
                AdUtils.saveUuid(adCard, UUID.randomUUID().toString());
            }
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void bindData() {
        super.bindData();
        if(null == adCard){
            return;
        }
        // Same formatting as in AdCardTemplate7: 59 seconds gives 00:59, and 3600 gives 60
        // minutes, so 01:00:00. A non-empty label also gets the badge background.
        int duration = adCard.videoDuration;
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
        } else {
            int seconds = duration % 60;
            int minutes = duration / 60;

            if (minutes < 60) {
                durationView.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                int hours = minutes / 60;
                int minutesTmp = minutes % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hours, minutesTmp, seconds));
            }
            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setBackgroundResource(R.drawable.ad_pic_number_bg);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initDefaults() {
        // The image height is half its width.
        ratioImage.setLengthWidthRatio(0.5F);
        loadImage(ratioImage, adCard.getImageUrl(), 7);
    }
}
