/*
 * A YdNetworkImageView subclass that adds nothing: each of its three constructors hands its
 * arguments straight to the matching YdNetworkImageView constructor, so loading and drawing behave
 * as in that class.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The network image view of the card templates, following night mode.
 */
public class NMYdNetworkImageView extends YdNetworkImageView {
    public NMYdNetworkImageView(Context context) {
        super(context);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
