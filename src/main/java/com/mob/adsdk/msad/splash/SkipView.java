/*
 * Styles a text view as a skip button: white 14 sp centred text with a fixed caption, 12 dp
 * horizontal and 6 dp vertical padding, and a semi-transparent black background with 15 dp rounded
 * corners.
 */
package com.mob.adsdk.msad.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.mob.tools.utils.ResHelper;

/** The SDK's own skip button of a splash ad, used when the app gives none. */
public class SkipView extends TextView {
    public SkipView(Context context) {
        super(context);
        setText("跳过");
        setTextColor(Color.WHITE);
        setTextSize(14);
        setGravity(Gravity.CENTER);
        // h and w are the vertical and horizontal padding, converted to pixels for this screen's
        // density.
        int h = ResHelper.dipToPx(context, 6);
        int w = ResHelper.dipToPx(context, 12);
        setPadding(w, h, w, h);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(ResHelper.dipToPx(context, 15));
        setBackgroundDrawable(background);
    }
}
