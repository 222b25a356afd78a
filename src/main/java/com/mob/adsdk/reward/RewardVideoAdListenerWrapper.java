/*
 * Forwards each reward video stage to the app's listener, and does nothing when that listener is
 * null. onAdError is the one stage that can go elsewhere: if the chain has a next source, that
 * source's loadAd runs and the error is not passed on. The app therefore sees an error only from
 * the last source of the chain.
 */
package com.mob.adsdk.reward;

import com.mob.adsdk.base.DelegateChain;

/**
 * Passes the stages on to the app's listener. An error goes to the next source of the chain when
 * there is one; only the last source's error reaches the app.
 */
public class RewardVideoAdListenerWrapper implements RewardVideoAdListener {
    /**
     * This wrapper's place in the chain of sources; getNext decides whether an error moves on to
     * another source.
     */
    private final DelegateChain delegate;
    /**
     * May be null, in which case every stage except a retry on error is dropped.
     */
    private final RewardVideoAdListener listener;

    public RewardVideoAdListenerWrapper(DelegateChain delegate, RewardVideoAdListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onAdLoad(MobRewardVideo ad) {
        if (listener != null) {
            listener.onAdLoad(ad);
        }
    }

    @Override
    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdExpose() {
        if (listener != null) {
            listener.onAdExpose();
        }
    }

    @Override
    public void onReward(boolean valid, int amount, String name) {
        if (listener != null) {
            listener.onReward(valid, amount, name);
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdError(int code, String message) {
        // The retry drops this error's code and message, and the next source reports through its
        // own listener.
        if (delegate.getNext() != null) {
            delegate.getNext().loadAd();
        } else if (listener != null) {
            listener.onAdError(code, message);
        }
    }
}
