/*
 * Grid tile for a hot-tracking card, showing a vertical cover image, an optional play-count line,
 * the title and an optional label. onBind stores the card and fills the views. A click anywhere on
 * the tile opens the stored card's document by id in the immersive viewer, so onBind must run
 * before any click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ImmerseLauncher;

@NBSInstrumented
public class HotTrackingVerticalImageViewHolder extends BaseViewHolder<HotTrackingCard> implements View.OnClickListener {

    public YdRatioImageView imageView;
    private final TextView viewCountTextView;
    private final TextView thumbUpTextView;
    private final YdTextView titleTextView;
    private HotTrackingCard card;
    private YdTextView labelTextView;

    public HotTrackingVerticalImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.hottracking_vertical_image_item);
        imageView = itemView.findViewById(R.id.image);
        viewCountTextView = itemView.findViewById(R.id.viewCount);
        thumbUpTextView = itemView.findViewById(R.id.video_thumb_up);
        titleTextView = itemView.findViewById(R.id.title);
        labelTextView = itemView.findViewById(R.id.card_hot_tracking_label_text_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(HotTrackingCard card) {
        this.card = card;
        imageView.setLengthWidthRatio(1.6f);
        // The image is requested at half the screen width minus 2px, with a height 1.6 times that
        // width to match the view's ratio. On a 1080px screen that is 539 by 862 pixels.
        int imageWidth = (DensityUtil.getScreenWidth() - 2) / 2;
        int imageHeight = (int) (imageWidth * 1.6f);
        imageView.setImageUrl(card.getDocInfo().banner_vertical_media).setAnimated(false).setImageSize(imageWidth, imageHeight).setSizeType(7).load();
        String playNumDesc = card.getDocInfo().vineTopicPlayNumDesc;
        boolean hasPlayNum = !TextUtils.isEmpty(playNumDesc);
        // The play-count line is hidden when the description is null or empty; its text is set
        // either way.
        viewCountTextView.setVisibility(hasPlayNum ? View.VISIBLE : View.GONE);
        viewCountTextView.setText(playNumDesc);
        titleTextView.setText(((News) card.getDocInfo()).title);
        // The label appears only when cardLabel is non-null and its text is non-empty; otherwise
        // it is hidden, so a recycled tile loses the label from its previous card.
        if (card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
            labelTextView.setText(card.cardLabel.text);
            labelTextView.setVisibility(View.VISIBLE);
        } else {
            labelTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new ImmerseLauncher(getContext(), 6).useDefaults().setDocId(((News) card.getDocInfo()).docid).launch(getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}
