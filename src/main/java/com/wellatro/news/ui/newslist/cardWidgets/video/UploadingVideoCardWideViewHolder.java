package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.BaseCardHandler;

/**
 * A video the user is uploading that is wider than tall: its cover (the picked frame until the
 * upload answered) and title; once the video passed review, a tap opens it.
 */
public class UploadingVideoCardWideViewHolder extends NewsBaseViewHolder<UploadVideoCard, BaseCardHandler<UploadVideoCard>> {
    private final TextView titleView;
    private final YdNetworkImageView imageView;

    public UploadingVideoCardWideViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_news, new BaseCardHandler<UploadVideoCard>());
        titleView = (TextView) itemView.findViewById(R.id.simple_news_title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.simple_news_image);
    }

    @Override
    protected void onBindData() {
        // The card fills in from the upload's answer once there is one.
        card.inflate();
        titleView.setText(card.title);
        if (card.getCoverImageBitmapDrawable() != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(card.getCoverImageBitmapDrawable());
        } else if (!TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(card.image, 5, false);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A video still uploading or under review has no page to open yet.
        if (card.isPassReview() && !TextUtils.isEmpty(card.docid)) {
            actionHelper.openCard(card);
        }
    }
}
