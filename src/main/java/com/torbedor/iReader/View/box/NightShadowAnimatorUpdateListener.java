/*
 * Maps each animated fraction to the layout's nightAlpha, rising from 0 to 1 when fading in and
 * falling from 1 to 0 otherwise, then posts a redraw. postInvalidate also works off the UI thread.
 */
package com.torbedor.iReader.View.box;

import android.animation.ValueAnimator;

class NightShadowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final NightShadowFrameLayout layout;

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        if (layout.fadeIn) {
            layout.nightAlpha = ((Float) animation.getAnimatedValue()).floatValue();
        } else {
            layout.nightAlpha = 1.f - ((Float) animation.getAnimatedValue()).floatValue();
        }
        layout.postInvalidate();
    }

    NightShadowAnimatorUpdateListener(NightShadowFrameLayout nightshadowframelayout)
    {
        layout = nightshadowframelayout;
    }
}
