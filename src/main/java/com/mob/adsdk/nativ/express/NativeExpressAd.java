package com.mob.adsdk.nativ.express;

import android.view.View;

/** A loaded template (express) ad: a view drawn by the ad source, and its listeners. */
public interface NativeExpressAd {
    View getExpressAdView();

    int getAdPatternType();

    void destroy();

    String getTitle();

    String getDesc();

    void setInteractionListener(ExpressAdInteractionListener listener);

    ExpressAdInteractionListener getInteractionListener();

    void setExpressAdMediaListener(ExpressAdMediaListener listener);

    ExpressAdMediaListener getExpressAdMediaListener();

    /** The ad's price, or -1 when it is not known. */
    int getECPM();

    /** Draws the ad into its view; onRenderSuccess or onRenderFail follows. */
    void render();
}
