package com.wellatro.news.ui.widgets.imageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.wellatro.news.data.card.Card;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CardActionParams;
import unnamed.CardActionResult;
import unnamed.ResultObserver;
import unnamed.ThumbUpUseCase;

/**
 * The thumbs-up button of the article's bottom bar: selected while the article is thumbed up. A
 * thumb up scales the button up and back; thumbsUp and cancelThumbsUp change the card's thumb
 * and send it to the server.
 */
public class ThumbsUpWithScaleAnimationView extends AppCompatImageView {
    private static final long SCALE_DURATION = 300;

    private boolean animating;

    public ThumbsUpWithScaleAnimationView(Context context) {
        super(context);
    }

    public ThumbsUpWithScaleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbsUpStatus(boolean thumbsUp) {
        setSelected(thumbsUp);
    }

    /**
     * @return true while the thumb-up animation runs
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * Thumbs the card up; the server hears it with the channel the article was opened from.
     */
    public void thumbsUp(Activity activity, Card card, int sourceType, String channelId) {
        toggle(activity, card, sourceType, channelId);
        playScaleAnimation();
    }

    /**
     * Takes the card's thumb up back.
     */
    public void cancelThumbsUp(Activity activity, Card card, int sourceType, String channelId) {
        toggle(activity, card, sourceType, channelId);
    }

    private void toggle(Activity activity, Card card, int sourceType, String channelId) {
        card.thumbUp();
        setThumbsUpStatus(card.isUp);
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        new ThumbUpUseCase(owner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardActionParams.create(card, sourceType, channelId), new ResultObserver<CardActionResult>());
    }

    private void playScaleAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 1.4f, 1f));
        set.setDuration(SCALE_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
        animating = true;
        set.start();
    }
}
