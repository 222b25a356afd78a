/*
 * Forwards video playback events from the self-served media view to an optional caller listener.
 * Each call is skipped when no listener was supplied.
 */
package com.mob.adsdk.nativ.feeds.direct;

import com.mob.adsdk.msad.nativ.MediaViewAD;
import com.mob.adsdk.nativ.feeds.AdMediaListener;

/**
 * 类描述：视频播放回调转发
 */
public final class DirectMediaListener implements MediaViewAD.MediaListener {

    /**
     * May be null; each forwarding method checks it before calling.
     */
    private AdMediaListener listener;

    public DirectMediaListener(AdMediaListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onVideoLoaded() {
        if (listener != null) {
            listener.onVideoLoaded();
        }
    }

    @Override
    public final void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public final void onVideoPause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public final void onVideoResume() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    @Override
    public final void onVideoCompleted() {
        if (listener != null) {
            listener.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoError() {
        if (listener != null) {
            listener.onVideoError();
        }
    }

    /**
     * The stop event is accepted but not passed on, so the caller receives nothing for it.
     */
    @Override
    public void onVideoStop() {

    }

}
