/*
 * Shows a card with a large image that, on Lollipop and later, plays a VR video full screen when
 * the image or its play button is tapped. The constructor sends taps on both views to this
 * holder's onClick. That method starts the ad interaction, builds VR video data from the bound
 * card and asks VideoManager to play it from the image, and it reports a play only when playback
 * starts. bindData turns the card's video duration into a badge, and bindImage loads the card's
 * image.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.vr3dicon.PanoramaRotateView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import unnamed.AdImpressionTracker;
import unnamed.SdkVersionUtil;
import unnamed.VideoDataFactory;

@NBSInstrumented
public class AdCardViewHolder70 extends AdCardViewHolder3{
    private PanoramaRotateView playButton;
    private TextView durationText;

    public AdCardViewHolder70(ViewGroup container) {
        super(container, R.layout.ad_news_list_70);
        playButton = (PanoramaRotateView) findViewById(R.id.video_play_button);
        durationText = (TextView) findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        // The play button is hidden below Lollipop, which matches the version check in onClick. On
        // older devices every tap goes through the superclass click path.
        playButton.setVisibility(SdkVersionUtil.isLollipopOrLater() ? View.VISIBLE : View.GONE);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if ((view.getId() == R.id.large_image || view.getId() == R.id.video_play_button) && SdkVersionUtil.isLollipopOrLater()) {
            beginAdInteraction();
            IVideoData videoData = VideoDataFactory.createVideoData(adCard, IVideoData.VideoType.VR, false);
            // The player gets the image, the play button and the image's measured width and
            // height. The play is reported with a fresh random id only when playFullscreen returns
            // true.
            if (VideoManager.getInstance().playFullscreen((Activity) getContext(), imageView, playButton, imageView.getMeasuredWidth(),
                    imageView.getMeasuredHeight(), videoData)) {
                AdImpressionTracker.reportVideoPlay(adCard, UUID.randomUUID().toString());
            }
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (adCard == null) {
            return;
        }
        int duration = adCard.videoDuration;
        // A duration of zero or less hides the badge.
        if (duration <= 0) {
            //没有配置时间隐藏
            durationText.setVisibility(View.GONE);
        } else {
            //秒
            int second = duration % 60;
            //分钟
            int minute = duration / 60;
            // Durations are in seconds. 125 gives 2 minutes 5 seconds, shown as "02:05". 3725
            // gives 62 minutes, which the other branch splits into 1 hour 2 minutes, shown as
            // "01:02:05".
            if (minute < 60) {
                durationText.setText(String.format("%02d:%02d", minute, second));
            } else {
                int hour = minute / 60;
                minute = minute % 60;
                durationText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
            }
            if (!TextUtils.isEmpty(durationText.getText())) {
                durationText.setVisibility(View.VISIBLE);
                durationText.setBackgroundResource(R.drawable.ad_pic_number_bg);
            } else {
                durationText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindImage() {
        imageView.setLengthWidthRatio(0.5f);
        showImage(imageView, adCard.getImageUrl(), 7);
    }
}
