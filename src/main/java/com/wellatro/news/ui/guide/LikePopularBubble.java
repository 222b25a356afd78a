package com.wellatro.news.ui.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The "like it to make it popular" bubble over a list: an avatar and a line of text. It stays
 * hidden until shown; a hide keeps what it showed, so restore brings it back.
 */
public class LikePopularBubble extends FrameLayout {
    private TextView textView;
    private YdNetworkImageView avatarView;
    private boolean shown;
    private String channelId;
    private String docId;
    private int effectId;
    private boolean noFooter;

    public LikePopularBubble(Context context) {
        this(context, null);
    }

    public LikePopularBubble(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikePopularBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.like_popular_bubble, this);
        textView = (TextView) findViewById(R.id.like_popular_text);
        avatarView = (YdNetworkImageView) findViewById(R.id.like_popular_avatar);
        setVisibility(GONE);
    }

    /**
     * Shows the bubble; an empty text or avatar url keeps the one shown before.
     */
    public void show(String text, String avatarUrl, String channelId, String docId, int effectId, boolean isNoFooter) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageUrl(avatarUrl, 0, true);
        }
        this.channelId = channelId;
        this.docId = docId;
        update(effectId, isNoFooter);
        shown = true;
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void update(int effectId, boolean isNoFooter) {
        this.effectId = effectId;
        this.noFooter = isNoFooter;
    }

    /**
     * Hides the bubble, fading it out when animate is true.
     */
    public void hide(boolean animate) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animate) {
            animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    setAlpha(1f);
                }
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Shows the bubble again if it was shown before the hide.
     */
    public void restore() {
        if (shown) {
            animate().cancel();
            setAlpha(1f);
            setVisibility(VISIBLE);
        }
    }
}
