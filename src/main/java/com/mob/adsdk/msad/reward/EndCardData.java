/*
 * Draws the ImageView clipped to a rounded rectangle of its full size when the corner radius is
 * positive; at zero or below, it draws as a plain ImageView.
 */
package com.mob.adsdk.msad.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** The ad's icon on the reward card, with rounded corners. */
public class EndCardData extends ImageView {
    /**
     * Path and bounds are reused fields, so onDraw allocates nothing per frame.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public EndCardData(Context context) {
        super(context);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // invalidate schedules a redraw, so the new radius takes effect on the next onDraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
