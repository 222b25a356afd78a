package com.wellatro.news.ui.content.video.vine.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.PraiseItemPool;

/**
 * The layer over a vine video that holds its floating praise animations: the pool supplies the
 * animation views, the view is the one they start from, the card is the video praised.
 */
public class FloatPraiseView extends FrameLayout {
    private PraiseItemPool itemPool;
    private View view;
    private VideoLiveCard card;

    public FloatPraiseView(Context context) {
        super(context);
    }

    public FloatPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemPool(PraiseItemPool itemPool) {
        this.itemPool = itemPool;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setCard(VideoLiveCard card) {
        this.card = card;
    }
}
