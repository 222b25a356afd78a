package com.mob.adsdk.msad.gif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows an ad's picture, which may be animated. */
public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    /** Stops the picture's animation, when it has one. */
    public void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
