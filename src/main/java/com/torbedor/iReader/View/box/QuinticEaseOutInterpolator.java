/*
 * Ease-out curve 1 + (p - 1)^5: p = 0 gives 0, p = 1 gives 1, and p = 0.5 gives 0.96875.
 */
package com.torbedor.iReader.View.box;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator
        implements Interpolator
{

    @Override
    public float getInterpolation(float p)
    {
        float t = p - 1.0F;
        return t * (t * t * t * t) + 1.0F;
    }
}
