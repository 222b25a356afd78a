package com.wellatro.local.widget;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.chameleon.parser.view.BaseViewParser;

/**
 * Builds the Lottie animation view of a card template.
 */
public class LottieViewParser extends BaseViewParser<LottieAnimationView> {

    @Override
    public LottieAnimationView createView(Context context) {
        return new LottieAnimationView(context);
    }
}
