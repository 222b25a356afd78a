/*
 * Base holder for joke rows. Through the protected constructor subclasses pass their own layout.
 * That layout must contain the profile_joke_content and profile_joke_state ids, because the base
 * looks them up. Binding sets the text with its emotions replaced, and shows or hides the review
 * state. A tap calls onCardClick and then onCardOpened.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.JokeCard;

import unnamed.AdCardPresenter;
import unnamed.EmotionManager;
import unnamed.JokeCardPresenter;
import unnamed.ReviewableCard;

/**
 * A joke in a user's profile feed: its text and, while it is not yet shown to others, its review
 * state ("审核中" or "审核未通过"). A tap opens the joke. Subclasses add the pictures.
 */
public class ProfileJokeViewHolder extends BaseItemViewHolderWithExtraData<JokeCard, JokeCardPresenter>
        implements View.OnClickListener {
    private final TextView contentView;
    private final TextView stateView;

    public ProfileJokeViewHolder(ViewGroup parent) {
        this(parent, R.layout.card_profile_joke_ns);
    }

    protected ProfileJokeViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // Every joke row, base or subclass, gets a JokeCardPresenter created with the same
        // argument.
        super(parent, layoutResId, JokeCardPresenter.create("profileJoke"));
        contentView = findView(R.id.profile_joke_content);
        stateView = findView(R.id.profile_joke_state);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(JokeCard data, @Nullable AdCardPresenter extra) {
        super.onBindWithExtra(data, extra);
        // Emotions are sized from the content view's current text size in pixels, so the images
        // match the font.
        contentView.setText(EmotionManager.replaceEmotionText(data.summary, contentView.getTextSize()));
        // A card that is not a ReviewableCard, or has passed review, hides the state. Otherwise
        // the state shows the failed or the pending string.
        if (data instanceof ReviewableCard && !((ReviewableCard) data).isPassReview()) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(((ReviewableCard) data).isReviewFailed() ? R.string.ugc_review_fail : R.string.ugc_under_review);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Before the first bind there is no item, so the tap is ignored.
        if (item != null) {
            actionHelper.onCardClick(item);
            actionHelper.onCardOpened(item);
        }
    }
}
