/*
 * Plays a video ad with a square cover image. It bypasses the floating shared-player path of its
 * parent. Auto-play starts inline when the video is not fullscreen and the network is wifi, or
 * when mobile auto-play is allowed. The video type is always AD_FLOW.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.NetTypeUtil;

public class AdCardViewHolder63 extends AdCardViewHolder7 {
    public AdCardViewHolder63(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_63);
        // This overrides the 9:16 ratio the parent constructor set, giving a 1.0 ratio.
        imageView.setLengthWidthRatio(1.0f);
    }

    @Override
    public void bindImage() {
        showImage(imageView, card.getImageUrl(), 7);
    }

    @Override
    public void checkAutoPlay() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetTypeUtil.getNetworkType());
        if(!VideoManager.getInstance().isFullScreen()){
            if(isWifi || VideoManager.getInstance().canAutoPlayOnMobile()){
                playVideo(true);
            }
        }
    }

    /**
     * The parent constructor calls this to decide whether to set up the floating player. Returning
     * false means the shared and mini player views are never created.
     */
    @Override
    protected boolean canAutoPlay() {
        return false;
    }

    @Override
    protected IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW;
    }
}
