/*
 * Clears the layout's animating flag when its animator ends, but only if its token still matches
 * animationToken. An older animator cancelled by a newer start carries a stale token and leaves
 * the flag set.
 */
package com.torbedor.iReader.View.box;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NightShadowAnimatorListener extends AnimatorListenerAdapter
{
    final NightShadowFrameLayout layout;
    final int token;

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Only the latest animation clears the flag
        if (token == layout.animationToken) {
            layout.animating = false;
        }
    }

    NightShadowAnimatorListener(NightShadowFrameLayout nightshadowframelayout, int i)
    {
        layout = nightshadowframelayout;
        token = i;
    }
}
