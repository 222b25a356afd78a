package com.mob.adsdk.base;

import android.app.Activity;

import com.mob.adsdk.model.AdRequest;

/**
 * One ad source in a chain of sources for the same slot: when a source has no ad, the chain goes
 * on with the next one.
 */
public interface DelegateChain {
    void loadAd();

    void setNext(DelegateChain next);

    DelegateChain getNext();

    AdRequest getSdkAdInfo();

    Activity getActivity();
}
