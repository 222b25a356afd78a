/*
 * Inflates the Jike card layout with a JikeCardPresenter created for each holder. The content view
 * lays out pictures through JikePicGridBinder. Picture taps go to picListener, which is rebound
 * with the card, the actionHelper and the adapter position on every bind. Title taps and row taps
 * share onClick, which opens the detail page and then reports the card as opened.
 */
package com.wellatro.news.profile.viewholder.jike;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.data.JikeCard;

import unnamed.AdCardPresenter;
import unnamed.DefaultJikeImgSizeProvider;
import unnamed.JikeCardPresenter;
import unnamed.JikePicGridBinder;
import unnamed.JikePicViewerListener;
import unnamed.ReviewableCard;

/**
 * A Jike post in a user's profile feed: its text and pictures and, while it is not yet shown to
 * others, its review state. A tap on the text or the row opens the post; a tap on a picture opens
 * the viewer.
 */
public class ProfileJikeViewHolder extends BaseItemViewHolderWithExtraData<JikeCard, JikeCardPresenter>
        implements View.OnClickListener {
    private final JikeContentView contentView;
    private final TextView stateView;
    private final JikePicViewerListener picListener = new JikePicViewerListener();

    public ProfileJikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_profile_jike_ns, JikeCardPresenter.create(parent.getContext()));
        contentView = findView(R.id.profile_jike_content);
        stateView = findView(R.id.profile_jike_state);
        contentView.setPictureContainerShowStrategy(new JikePicGridBinder(new DefaultJikeImgSizeProvider()));
        contentView.setOnChildClickListener(picListener);
        contentView.setOnTitleClickListener(new JikeContentView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                // Sends title taps through the same path as a tap on the row.
                onClick(itemView);
            }
        });
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(JikeCard data, @Nullable AdCardPresenter extra) {
        super.onBindWithExtra(data, extra);
        // The holder is recycled, so the picture listener is rebound each time, with the position
        // read at bind time.
        picListener.bind(data, actionHelper, getAdapterPosition());
        contentView.bind(data);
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
            actionHelper.openDetailPage(item);
            actionHelper.onCardOpened(item);
        }
    }
}
