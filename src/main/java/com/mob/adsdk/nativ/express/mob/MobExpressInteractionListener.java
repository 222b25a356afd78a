/*
 * Wraps the caller's click listener for an SDK-served express ad. On each click it records view
 * info into the ad slot's upload log map. Then, if a caller listener exists, it notifies that
 * listener and passes the ad to AdClickHandler.
 */
package com.mob.adsdk.nativ.express.mob;

import com.mob.adsdk.msad.nativ.NativeExpress;
import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.service.AdClickHandler;
import com.mob.adsdk.utils.ViewUtils;

public final class MobExpressInteractionListener implements ExpressAdInteractionListener {
    private ExpressAdInteractionListener listener;
    private NativeExpress nativeExpress;

    public MobExpressInteractionListener(NativeExpress nativeExpress, ExpressAdInteractionListener expressAdInteractionListener) {
        this.nativeExpress = nativeExpress;
        this.listener = expressAdInteractionListener;
    }

    @Override
    public void onAdClicked() {
        ViewUtils.collectViewInfo(nativeExpress.getAdView(), nativeExpress.getAdSlot().getUp_log_map());
        // AdClickHandler runs only when a caller listener was supplied; the view info above is
        // recorded either way.
        if (listener != null) {
            listener.onAdClicked();
            AdClickHandler.handleClick(nativeExpress);
        }
    }
}
