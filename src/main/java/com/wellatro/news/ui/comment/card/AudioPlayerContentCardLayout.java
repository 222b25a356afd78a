/*
 * A relative layout that links a tagged view holder's listener to the view's window attachment.
 * When the view is attached and its tag is a TrickPlayerViewHolder, that holder's listener is
 * registered; when the view is detached, the listener is unregistered. Each constructor also
 * stores the context it was given.
 */
package com.wellatro.news.ui.comment.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.TrickPlayerViewHolder;

public class AudioPlayerContentCardLayout extends YdRelativeLayout {
    Context context;
    public AudioPlayerContentCardLayout(Context context) {
        super(context);
        this.context = context;
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag is set elsewhere; a null tag or a tag of any other type is ignored.
        Object tag = getTag();
        if (tag instanceof TrickPlayerViewHolder) {
            ((TrickPlayerViewHolder) tag).registerListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super.onDetachedFromWindow, so the holder is released while the view
        // is still in its attached state.
        Object tag = getTag();
        if (tag instanceof TrickPlayerViewHolder) {
            ((TrickPlayerViewHolder) tag).unregisterListener();
        }
        super.onDetachedFromWindow();
    }
}
