/*
 * Shows a video card as one cover image at a fixed aspect ratio, using the kuaishou_video_theme
 * layout. A click opens the detail view through the presenter made in the constructor, passing the
 * cover view. It then sends an action event with the card's id, impression id and channel fields,
 * followed by a card report. The holder serves as the card's video view, without a play button or
 * anything to release.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import unnamed.ActionReporter;
import unnamed.VideoLiveCardView;
import unnamed.AdCardPresenter;
import unnamed.VideoRouter;
import unnamed.VideoLiveCardAction;
import unnamed.ThirdPartyVideoRouter;
import unnamed.UserActionReporter;

public class TalkVineViewHolder extends BaseItemViewHolderWithExtraData<BaseVideoLiveCard, VideoLiveCardAction<BaseVideoLiveCard>> implements View.OnClickListener, VideoLiveCardView {


    private BaseVideoLiveCard card;
    public YdRatioImageView image;

    private final VideoRouter feedbackHelper;

    public TalkVineViewHolder(ViewGroup parent) {
        super(parent, R.layout.kuaishou_video_theme, new VideoLiveCardAction<>());
        image = (YdRatioImageView) itemView.findViewById(R.id.image);
        itemView.setOnClickListener(this);
        feedbackHelper = new ThirdPartyVideoRouter(getContext());
    }

    @Override
    public void bind(BaseVideoLiveCard card, AdCardPresenter helper) {
        super.bind(card, helper);
        this.card = card;
        // Ratio and image are reset on each bind from the card's mCoverPicture, so nothing from a
        // previous card remains.
        image.setLengthWidthRatio(1.5833334f);
        image.setImageUrl(this.card.mCoverPicture, 7, false);
    }

    @Override
    public BaseVideoLiveCard getCard() {
        return card;
    }

    @Override
    public void onClick(View v) {
        // A click before the first bind would read fields of a null card, so bind must come first.
        actionHelper.openDetail(card, getVideoImageView());
        new UserActionReporter.ActionBuilder(2502)
                .setPage(152)
                .setDocId(card.id)
                .setImpressionId(card.impId)
                .setChannelFromId(card.channelFromId)
                .setChannelName(card.channelName).send();
        // Sent after the action event, this report is built with a null argument and then given
        // the card.
        ActionReporter reporter = new ActionReporter(null);
        reporter.setCard(card);
        reporter.report();
    }

    @Override
    public ImageView getVideoImageView() {
        return image;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public void releaseVideo() {

    }
}
