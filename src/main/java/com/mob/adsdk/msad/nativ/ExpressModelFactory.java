/*
 * Picks and builds the view model for an express ad from the slot's adType and templateType,
 * storing it in the public model field for the caller to read after createModel returns.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;

import com.mob.adsdk.msad.nativ.model.ImageTextModel;
import com.mob.adsdk.msad.nativ.model.NExpressBaseBean;
import com.mob.adsdk.msad.nativ.model.NExpressFeedBean;
import com.mob.adsdk.msad.nativ.model.NExpressGifBean;
import com.mob.adsdk.msad.nativ.model.NExpressMultiImageBean;
import com.mob.adsdk.msad.nativ.model.NExpressVideoBean;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;

public final class ExpressModelFactory {

    /**
     * Null until createModel matches a case; an image slot with a MEDIA or null template leaves it
     * unchanged, so a fresh factory keeps null.
     */
    public NExpressBaseBean model;

    private Activity activity;

    public ExpressModelFactory(Activity at) {
        activity = at;
    }

    public final void createModel(ExpressAdSlot adSlot, MobADSize adSize, ExpressAdPadding padding, ExpressAdListener listener) {
        // adType 1 selects an image layout by template, and any other adType goes to the video
        // model whatever the template. Example: adType 1 with TWO_IMAGE builds
        // NExpressMultiImageBean, while adType 2 with LEFT_IMAGE builds NExpressVideoBean.
        if (adSlot.getAdType() == 1) {//图片
            if (adSlot.getTemplateType() == AdTemplate.LEFT_IMAGE
                    || adSlot.getTemplateType() == AdTemplate.RIGHT_IMAGE) {
                model = new NExpressFeedBean(activity, adSlot, adSize, padding, listener);
            } else if (adSlot.getTemplateType() == AdTemplate.IMAGE_TEXT
                    || adSlot.getTemplateType() == AdTemplate.TEXT_IMAGE
                    || adSlot.getTemplateType() == AdTemplate.FlOAT_TEXT
                    || adSlot.getTemplateType() == AdTemplate.FlOAT_TEXTS) {
                model = new ImageTextModel(activity, adSlot, adSize, padding, listener);
            } else if (adSlot.getTemplateType() == AdTemplate.ONLY_IMAGE) {
                model = new NExpressGifBean(activity, adSlot, adSize, padding, listener);
            } else if (adSlot.getTemplateType() == AdTemplate.TWO_IMAGE
                    || adSlot.getTemplateType() == AdTemplate.THREE_IMAGE) {
                model = new NExpressMultiImageBean(activity, adSlot, adSize, padding, listener);
            }
        } else {
            model = new NExpressVideoBean(activity, adSlot, adSize, padding, listener);
        }
    }
}
