/*
 * The text comes first and a 24dp square Lottie view follows it, centred vertically in a
 * horizontal row. No layout text is read here. Callers set the text and drive the animation
 * through the two getters.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * A text followed by a Lottie animation (a like icon), in a row.
 */
public class TextWithRightLottieImageView extends YdLinearLayout {

    private final LottieAnimationView lottieView;
    private final TextView textView;

    public TextWithRightLottieImageView(Context context) {
        this(context, null);
    }

    public TextWithRightLottieImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithRightLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24dp is rounded to whole pixels; at density 2 this is 48.
        int size = Math.round(getResources().getDisplayMetrics().density * 24);
        textView = new YdTextView(context);
        lottieView = new LottieAnimationView(context);
        // The text is added before the animation, which puts the icon on the right.
        addView(textView);
        addView(lottieView, new LayoutParams(size, size));
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    public TextView getTextView() {
        return textView;
    }
}
