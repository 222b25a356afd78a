package com.mob.adsdk.nativ.feeds;

/** Told when the user taps a native ad. */
public interface AdInteractionListener {
    void onAdClicked();
}
