/*
 * Shows a feed card holding two short videos side by side, plus a jump view that opens a video
 * channel. The outer holder binds the card's first two content entries into two VideoItemHolder
 * halves. Both halves share one action object and one router, and the action object receives the
 * list's presenter on bind. Clicks on a half play its video, open the author's profile or show a
 * dislike dialog. A click on the jump view opens the channel and sends a usage report.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.ClickThrottle;
import unnamed.FeedbackHelper;
import unnamed.FeedbackCallback;
import unnamed.FeedbackInfo;
import unnamed.VideoLiveCardView;
import unnamed.AdCardPresenter;
import unnamed.VideoRouter;
import unnamed.BaseCardHandler;
import unnamed.VideoLiveCardAction;
import unnamed.ThirdPartyVideoRouter;
import unnamed.ChannelNavigator;
import unnamed.TextFormatter;
import unnamed.DrawableTintUtil;
import unnamed.UserActionReporter;

public class KuaiShouVideoTwoItemViewHolder extends BaseItemViewHolderWithExtraData<MoviePreviewCard, BaseCardHandler<MoviePreviewCard>> implements View.OnClickListener {

    /**
     * Shared by both halves for playing videos and handling feedback. bind hands it the list's
     * presenter only when one is given.
     */
    private final VideoLiveCardAction<VideoLiveCard> cardPresenter = new VideoLiveCardAction<>();
    /**
     * Shared by both halves to open author profiles, built from the holder's context when the
     * holder is constructed.
     */
    private final VideoRouter followHelper = new ThirdPartyVideoRouter(getContext());
    private final VideoItemHolder firstItem;
    private final VideoItemHolder secondItem;
    private final View jumpView;

    public KuaiShouVideoTwoItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.kuaishou_video_two_item, null);
        firstItem = new VideoItemHolder(itemView.findViewById(R.id.first_item));
        secondItem = new VideoItemHolder(itemView.findViewById(R.id.second_item));
        jumpView = itemView.findViewById(R.id.jump);
        ClickThrottle.setOnClickListener(jumpView, this);
    }

    @Override
    public void bind(MoviePreviewCard card, AdCardPresenter actionHelper) {
        super.bind(card, actionHelper);
        // A card with a null list or fewer than two entries stops after the base bind. Both halves
        // then keep whatever cards they held before, and clicks on a half that was never bound do
        // nothing. Entries past the second are ignored.
        if (card.contentList == null || card.contentList.size() < 2) {
            return;
        }
        // A null presenter leaves the shared action object bound to whatever it had before.
        if (actionHelper != null) {
            this.cardPresenter.bind(actionHelper);
        }
        firstItem.bindCard(card.contentList.get(0));
        secondItem.bindCard(card.contentList.get(1));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jump:
                openChannel(view.getContext());
                break;
        }
    }

    /**
     * Only an Activity context can open the channel screen. With any other context the navigation
     * is skipped, but the usage report below is still sent.
     */
    private void openChannel(Context context) {
        if (context instanceof Activity) {
            // The channel is rebuilt from fixed values on each click and marked subscribable
            // before navigation.
            Channel channel = new Channel();
            channel.name = "\u5c0f\u89c6\u9891";
            channel.id = "v33616";
            channel.fromId = "v33616";
            channel.type = "video_waterfall";
            channel.setCanSubscribe();
            ChannelNavigator.openGroupChannel((Activity) context, channel);
        }
        new UserActionReporter.ActionBuilder(2502)
                .setPage(17)
                .setCard(1060).send();
    }

    /**
     * Binds one half of the card and acts as the video view for its player. As a non-static inner
     * class it reads the outer holder's action object, router and adapter position.
     */
    final class VideoItemHolder implements View.OnClickListener, VideoLiveCardView {
        final YdNetworkImageView cover;
        final TextView title;
        final TextView viewCount;
        final TextView duration;
        final YdNetworkImageView authorPortrait;
        final TextView authorName;
        final View badFeedback;
        VideoLiveCard card;

        VideoItemHolder(View itemView) {
            cover = (YdNetworkImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            viewCount = (TextView) itemView.findViewById(R.id.viewCount);
            duration = (TextView) itemView.findViewById(R.id.duration);
            authorPortrait = (YdNetworkImageView) itemView.findViewById(R.id.author_portrait);
            authorName = (TextView) itemView.findViewById(R.id.author_name);
            badFeedback = itemView.findViewById(R.id.bad_feedback);

            DrawableTintUtil.tintCompoundDrawables(viewCount, Color.WHITE);

            ClickThrottle.setOnClickListener(badFeedback, this);
            ClickThrottle.setOnClickListener(authorPortrait, this);
            ClickThrottle.setOnClickListener(itemView, this);
        }

        /**
         * Rebinding is skipped when the same card object is passed again, which avoids reloading
         * the cover. A card changed in place is therefore not redrawn until a different object is
         * bound.
         */
        void bindCard(VideoLiveCard card) {
            if (this.card != card) {
                this.card = card;

                // Loads the card's image, falling back to mCoverPicture when image is null or
                // empty.
                cover.load(TextUtils.isEmpty(this.card.image) ? this.card.mCoverPicture : this.card.image)
                        .withAnimation(false)
                        .withSizeType(11)
                        .show();

                final String duration = TextFormatter.formatDuration(this.card.videoDuration);
                // An empty formatted duration removes the label with GONE. Otherwise the label
                // gets the text and is shown.
                if (TextUtils.isEmpty(duration)) {
                    this.duration.setVisibility(View.GONE);
                } else {
                    this.duration.setText(duration);
                    this.duration.setVisibility(View.VISIBLE);
                }

                final String viewCount = TextFormatter.formatCount(this.card.playTimes, '\u4e07');
                // Unlike the duration, an empty count only hides the label with INVISIBLE, so its
                // space stays reserved. The text is set either way.
                this.viewCount.setVisibility(TextUtils.isEmpty(viewCount) ? View.INVISIBLE : View.VISIBLE);
                this.viewCount.setText(viewCount);

                this.title.setText(this.card.title);
            }
        }

        @Override
        public void onClick(View v) {
            // A half that was never bound has no card to act on.
            if (card == null) {
                return;
            }
            // The portrait and the dislike button have their own ids. Every other id, including
            // the half's root view, plays the video.
            switch (v.getId()) {
                case R.id.author_portrait:
                    toggleFollow();
                    break;
                case R.id.bad_feedback:
                    showDislikeDialog(v, card);
                    break;
                default:
                    playVideo();
                    break;
            }
        }

        private void showDislikeDialog(View v, VideoLiveCard card) {
            // The callback runs later, so it uses the card passed in here rather than the field,
            // which a rebind may have replaced by then.
            new FeedbackHelper().show(v.getContext(), card, v, new FeedbackCallback<FeedbackInfo>() {
                @Override
                public void onFeedback(FeedbackInfo feedback) {
                    // The flag is set on the feedback before handleCardClick receives it.
                    feedback.setShowToast(false);
                    // The feedback goes to the shared action object, and a usage report carrying
                    // the card's impression id is then sent.
                    cardPresenter.handleCardClick(card, feedback, false);
                    new UserActionReporter.ActionBuilder(28)
                            .setPage(17)
                            .setCard(88)
                            .setImpressionId(card.impId).send();
                }
            });
        }

        /**
         * Cards whose getUgcInfo is non-null open the UGC profile. All others go to the regular
         * profile.
         */
        private void toggleFollow() {
            if (card != null && card.getUgcInfo() != null) {
                followHelper.openUgcProfile(card);
            } else {
                followHelper.openProfile(card);
            }
        }

        private void playVideo() {
            // Sets the play position on the card before handing it to the shared action object.
            // This half is passed as the view along with the outer holder's adapter position, so
            // both halves report the same position.
            card.setPlayPosition(3);
            cardPresenter.playVideoCard(card, this, getAdapterPosition(), true);
        }

        @Override
        public ImageView getVideoImageView() {
            return cover;
        }

        @Override
        public ImageView getPlayButton() {
            // Reports no play button, so callers get null.
            return null;
        }

        @Override
        public BaseVideoLiveCard getCard() {
            return card;
        }

        @Override
        public void releaseVideo() {
        }
    }

}
