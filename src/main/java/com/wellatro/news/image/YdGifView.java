package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdFrameLayout;

/**
 * Shows a gif: a still thumbnail (getGifThumb) with a "GIF" mark until the gif plays in its own
 * image view (getGifImage), on play or, with setClickToPlay, on a click.
 */
public class YdGifView extends YdFrameLayout {

    private YdNetworkImageView gifThumb;
    private YdNetworkImageView gifImage;
    private TextView gifIcon;
    private String url;
    private int sizeType;
    private boolean directUrl;
    private int loopCount = -1;
    private int cornerRadius;
    private boolean autoPlay = true;
    private boolean showGifIcon = true;

    public YdGifView(Context context) {
        super(context);
        init();
    }

    public YdGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YdGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the thumbnail, the gif image and the mark the first time, and shows the thumbnail.
     */
    public void init() {
        if (gifThumb == null) {
            gifThumb = new YdNetworkImageView(getContext());
            gifThumb.setAnimated(false);
            addView(gifThumb, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gifImage = new YdNetworkImageView(getContext());
            addView(gifImage, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gifIcon = new TextView(getContext());
            gifIcon.setText("GIF");
            gifIcon.setTextColor(Color.WHITE);
            gifIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            gifIcon.setBackgroundColor(0x80000000);
            int padding = Math.round(getResources().getDisplayMetrics().density * 3);
            gifIcon.setPadding(padding, 0, padding, 0);
            addView(gifIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        }
        gifThumb.setVisibility(VISIBLE);
        gifImage.setVisibility(GONE);
        gifIcon.setVisibility(showGifIcon ? VISIBLE : GONE);
    }

    public YdNetworkImageView getGifThumb() {
        return gifThumb;
    }

    public View getGifImage() {
        return gifImage;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Shows the still thumbnail of url; the gif plays on play.
     */
    public void setUrl(String url, int sizeType, boolean directUrl) {
        this.url = url;
        this.sizeType = sizeType;
        this.directUrl = directUrl;
        init();
        gifThumb.setImageUrl(url, sizeType, directUrl);
    }

    /**
     * Sets the url to play; finish with start.
     */
    public YdGifView setUrl(String url) {
        this.url = url;
        this.sizeType = 0;
        this.directUrl = true;
        return this;
    }

    /**
     * How often the gif plays; -1 repeats it.
     */
    public YdGifView setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    /**
     * true plays the gif on start; false only shows its thumbnail.
     */
    public YdGifView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Shows the thumbnail of the url set, and plays the gif unless setAutoPlay(false).
     */
    public void start() {
        init();
        gifThumb.setImageUrl(url, sizeType, directUrl);
        if (autoPlay) {
            play();
        }
    }

    /**
     * Plays the gif over the thumbnail.
     */
    public void play() {
        if (url == null) {
            return;
        }
        gifImage.setVisibility(VISIBLE);
        gifIcon.setVisibility(GONE);
        gifImage.withImageUrl(url).withImageSize(sizeType).withDirectUrl(directUrl)
                .withLoopCount(loopCount).withCornerRadius(cornerRadius).setAnimated(true).build();
    }

    /**
     * Same as play.
     */
    public void startPlay() {
        play();
    }

    /**
     * true plays the gif on a click on the view.
     */
    public void setClickToPlay(boolean clickToPlay) {
        setOnClickListener(clickToPlay ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        } : null);
        setClickable(clickToPlay);
    }

    /**
     * Whether the "GIF" mark shows on the thumbnail.
     */
    public void setShowGifIcon(boolean show) {
        showGifIcon = show;
        gifIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same as setShowGifIcon.
     */
    public void setGifFlag(boolean show) {
        setShowGifIcon(show);
    }

    public void setGifScaleType(ImageView.ScaleType scaleType) {
        gifImage.setScaleType(scaleType);
    }

    /**
     * Rounds the corners of the thumbnail and the gif.
     */
    public void setRounded(boolean rounded) {
        cornerRadius = rounded ? Math.round(getResources().getDisplayMetrics().density * 4) : 0;
        gifThumb.withCornerRadius(cornerRadius);
    }

    /**
     * The size, in pixels, of the view and of the images it loads.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        setGifSize(width, height);
    }

    /**
     * The size, in pixels, the thumbnail and the gif are loaded at.
     */
    public void setGifSize(int width, int height) {
        gifThumb.setCustomizedImageSize(width, height);
        gifImage.setCustomizedImageSize(width, height);
    }

    /**
     * Same as setGifSize.
     */
    public void setImageSize(int width, int height) {
        setGifSize(width, height);
    }
}
