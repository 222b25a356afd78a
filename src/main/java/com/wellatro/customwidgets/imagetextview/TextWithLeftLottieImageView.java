package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;

public class TextWithLeftLottieImageView extends com.wellatro.nightmode.widget.YdLinearLayout {
    public TextWithLeftLottieImageView(Context context) {
        super(context);
    }

    public TextWithLeftLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithLeftLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
