package com.mob.adsdk.nativ.express;

/** Told when the user taps a template ad. */
public interface ExpressAdInteractionListener {
    void onAdClicked();
}
