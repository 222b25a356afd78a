package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewsContentView extends FrameLayout {

    public interface AdSourceListener {
    }

    public NewsContentView(Context context) {
        super(context);
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
