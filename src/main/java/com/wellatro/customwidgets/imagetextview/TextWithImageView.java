package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;

public class TextWithImageView extends com.wellatro.nightmode.widget.YdLinearLayout {
    public TextWithImageView(Context context) {
        super(context);
    }

    public TextWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
