/*
 * Shows one short-video card as a cover image sized for a two-column grid, with title, play count
 * and an optional like count. On bind it rewrites the size in the cover URL to the column's width
 * and height. A click on the card plays the video through the presenter created in the
 * constructor, while a source icon click opens the author profile.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.VideoLiveCardView;
import unnamed.TextColorHelper;
import unnamed.AdCardPresenter;
import unnamed.VideoRouter;
import unnamed.VideoLiveCardAction;
import unnamed.ThirdPartyVideoRouter;
import unnamed.TextFormatter;
import unnamed.DensityUtil;

public class KuaiShouVideoViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, VideoLiveCardAction<VideoLiveCard>> implements View.OnClickListener, VideoLiveCardView {


    public YdRatioImageView image;
    private final TextView viewCountView;
    private final YdTextView titleView;
    private final TextView thumbUpView;
    private VideoLiveCard card;

    private final VideoRouter feedbackHelper;

    public KuaiShouVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.kuaishou_video_normal, new VideoLiveCardAction<>());
        image = (YdRatioImageView) itemView.findViewById(R.id.image);
        viewCountView = (TextView) itemView.findViewById(R.id.viewCount);
        thumbUpView = (TextView) itemView.findViewById(R.id.video_thumb_up);
        titleView = (YdTextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
        feedbackHelper = new ThirdPartyVideoRouter(getContext());
    }

    @Override
    public void bind(VideoLiveCard card, AdCardPresenter helper) {
        super.bind(card, helper);
        this.card = card;

        // The 1.6 ratio here matches the height factor used for the URL's target size below.
        image.setLengthWidthRatio(1.6f);

        // 这里的自适应的大小是我们前端的大小
        final int columnWidth = (DensityUtil.getScreenWidth() - 2) / 2;
        // Worked example: on a 1080-pixel-wide screen the column width is (1080 - 2) / 2 = 539,
        // and the target height is (int) (539 * 1.6f) = 862, so the URL asks for 539x862. The
        // picture's height and width are passed height first.
        String cropUrl = resizeCoverUrl(this.card.mCoverPicture,
                this.card.picHeight, this.card.picWidth,
                (int) (columnWidth * 1.6f), columnWidth);
        image.setImageUrl(cropUrl, 7, false);

        // The like-count view may be absent, so it is checked for null. Zero or negative counts
        // hide it with INVISIBLE; otherwise the formatted count is shown with a fixed suffix.
        if (thumbUpView != null) {
            if (this.card.up <= 0) {
                thumbUpView.setVisibility(View.INVISIBLE);
            } else {
                String count = TextFormatter.formatCount(this.card.up, '\u4e07');
                thumbUpView.setText(count + "\u8d5e");
                thumbUpView.setVisibility(View.VISIBLE);
            }
        }

        String viewCount = TextColorHelper.formatReadCount(this.card.playTimes);
        // An empty formatted play count removes the view with GONE.
        viewCountView.setVisibility(TextUtils.isEmpty(viewCount) ? View.GONE : View.VISIBLE);
        viewCountView.setText(viewCount);

        titleView.setText(this.card.title);
    }

    @Override
    public void onClick(View v) {
        // A source icon click picks the UGC or regular profile by whether getUgcInfo is non-null.
        // Any other id plays the video, and only when the presenter is non-null.
        switch (v.getId()) {
            case R.id.sourceIcon:
                if (card != null && card.getUgcInfo() != null) {
                    feedbackHelper.openUgcProfile(card);
                } else {
                    feedbackHelper.openProfile(card);
                }
                break;
            default:
                if (actionHelper != null) {
                    actionHelper.playVideoCard(card, this, getAdapterPosition(), true);
                }
        }
    }

    @Override
    public BaseVideoLiveCard getCard() {
        // Returns the same card as getVideoCard, widened to the base card type the video view
        // interface expects.
        return getVideoCard();
    }

    @Override
    public ImageView getVideoImageView() {
        return image;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    public VideoLiveCard getVideoCard() {
        return card;
    }

    @Override
    public void releaseVideo() {

    }

    // Replaces the size in the url's "type" parameter, keeping the original one as "type_origin".
    private String resizeCoverUrl(String originUrl, int originHeight, int originWidth, int targetHeight, int targetWidth) {
        // Returns null for a null or empty URL, and returns the URL unchanged when the pattern
        // does not match.
        String reSizeString = null;
        if (!TextUtils.isEmpty(originUrl)) {
            // Sizes are written width first, for example 300x500 for a picture 300 wide and 500
            // high.
            String originSize = String.valueOf(originWidth) + "x" + String.valueOf(originHeight);
            String reSize = String.valueOf(targetWidth) + "x" + String.valueOf(targetHeight);
            // Example with original 300x500 and target 539x862: "a?type=thumb_300x500&b=1" becomes
            // "a?type_origin=thumb_300x500&type=thumb_539x862&b=1". The (&|$) group keeps a
            // following & or the end of the string, and the greedy (.*) prefix is reused in both
            // parameters.
            reSizeString = originUrl.replaceFirst("type=(.*)_" + originSize + "(&|$)", "type_origin=$1_" + originSize + "&type=$1_" + reSize + "$2");
        }
        return reSizeString;
    }
}
