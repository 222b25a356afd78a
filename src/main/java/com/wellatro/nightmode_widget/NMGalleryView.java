package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdRecyclerView;

/**
 * The gallery (a scrolling list of cells) of the card templates, following night mode.
 */
public class NMGalleryView extends YdRecyclerView {

    public NMGalleryView(Context context) {
        super(context);
    }

    public NMGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
