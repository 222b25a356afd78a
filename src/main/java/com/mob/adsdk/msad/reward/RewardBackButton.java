package com.mob.adsdk.msad.reward;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.FrameLayout;

/** The rounded action button of the reward card; it darkens while pressed. */
public class RewardBackButton extends FrameLayout {
    private float cornerRadius;

    public RewardBackButton(Context context) {
        super(context);
        setClickable(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    /** The button's colour. */
    public void initBackground() {
        setBackgroundDrawable(roundRect(0xff2d8cf0));
    }

    /** The shade shown over the button while it is pressed. */
    public void initForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, roundRect(0x33000000));
            states.addState(new int[0], roundRect(0x00000000));
            setForeground(states);
        }
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
