/*
 * Lays out a 24dp square Lottie animation view followed by a text, centred vertically in a
 * horizontal row. The text starts from android:text in the layout, and setAnimationFile picks the
 * asset the icon plays. Callers drive playback through getLottieAnimationView.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * A Lottie animation (a like or favorite icon) followed by a text, in a row.
 */
public class TextWithLeftLottieImageView extends YdLinearLayout {

    private final LottieAnimationView lottieView;
    private final TextView textView;

    public TextWithLeftLottieImageView(Context context) {
        this(context, null);
    }

    public TextWithLeftLottieImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithLeftLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24dp is rounded to whole pixels; at density 1.5 this is 36. The icon keeps this square
        // size while the text wraps its content.
        int size = Math.round(getResources().getDisplayMetrics().density * 24);
        lottieView = new LottieAnimationView(context);
        textView = new YdTextView(context);
        // The animation is added before the text, which puts the icon on the left.
        addView(lottieView, new LayoutParams(size, size));
        addView(textView);
        // The layout's android:text is the word after the icon.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // A layout without android:text yields null here, which leaves the text empty.
        textView.setText(a.getText(0));
        // The TypedArray must not be read after it is recycled.
        a.recycle();
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The Lottie file, in the assets, the icon plays.
     */
    public void setAnimationFile(String assetName) {
        // Loads the named asset as the animation. Nothing here starts playback.
        lottieView.setAnimation(assetName);
    }
}
