/*
 * Tab item view for the navigation bar; inflateLayout must run first, since it finds the child
 * views that the other methods use, and each child may be missing from the given layout. A red
 * point shows as a wave animation when the layout has a wave view, otherwise as an image view.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.imageview.WaveCircleView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 展示tab的频道布局：标题、红点及频道图标
 */
public class YdNaviItemView extends YdFrameLayout {
    /**
     * Kept so that layouts can be inflated after construction.
     */
    private final Context context;

    private ImageView redPointView;
    private ImageView channelIconView;
    private YdTextView titleView;
    private WaveCircleView wavePointView;
    /**
     * Shared by all items, so playFirstTime runs on one item only.
     */
    private static volatile boolean animationPlayed;

    public YdNaviItemView(Context context) {
        super(context);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YdNaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void inflateLayout(@LayoutRes int layoutResId) {
        // Inflates into this view and stores the optional children; a second call replaces the
        // stored references.
        View layout = LayoutInflater.from(context).inflate(layoutResId, this);
        redPointView = (ImageView) layout.findViewById(R.id.red_point);
        channelIconView = (ImageView) layout.findViewById(R.id.channel_icon);
        titleView = (YdTextView) layout.findViewById(R.id.navi_title);
        wavePointView = (WaveCircleView) layout.findViewById(R.id.wave_point);
    }

    /**
     * Shows a filled wave point in a fixed color and starts the wave on every call.
     */
    private void startWaveAnimation() {
        if(wavePointView != null) {
            wavePointView.setVisibility(VISIBLE);
            wavePointView.setStyle(Paint.Style.FILL);
            wavePointView.setColor(Color.parseColor("#FF684F"));
            wavePointView.setInterpolator(new LinearOutSlowInInterpolator());
            wavePointView.start();
            // only once per process
            if(!animationPlayed) {
                wavePointView.playFirstTime();
                animationPlayed = true;
            }
        }
    }

    /**
     * A null drawable does nothing; with a wave view present the drawable goes unused and the wave
     * plays instead.
     */
    public void setRedPointDrawable(Drawable drawable) {
        if (drawable != null) {
            if(wavePointView != null) {
                startWaveAnimation();
            }else if(redPointView !=null) {
                redPointView.setVisibility(VISIBLE);
                redPointView.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Hides whichever indicator setRedPointDrawable would have shown.
     */
    public void hideRedPoint() {
        if(wavePointView != null) {
            wavePointView.setVisibility(GONE);
        }else if (redPointView != null) {
            redPointView.setVisibility(View.GONE);
        }
    }

    public void setChannelIconDrawable(Drawable drawable) {
        if (drawable != null) {
            if (channelIconView != null) {
                channelIconView.setVisibility(VISIBLE);
                channelIconView.setBackgroundDrawable(drawable);
            }
        }
    }

    public TextView getTextView() {
        return titleView;
    }

    /**
     * Returns the red-point image, not the channel icon; it is null when the layout has none.
     */
    public ImageView getImageView() {
        return redPointView;
    }

}
