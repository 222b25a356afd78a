/*
 * Binds a hot event card with a big image, an optional colored label, a title, a formatted time,
 * an optional tag icon and a comment count, and reports an action each time data is bound. A click
 * on the card itself can open a different document by id. Other clicks, including taps on the
 * label, go to the base class handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.TimeUtils;
import unnamed.ContentCardPresenter;
import unnamed.DensityUtil;
import unnamed.GlobalDataCache;
import unnamed.ImageUrlUtil;
import unnamed.ResourceUtils;
import unnamed.UserActionReporter;

/**
 * Big pic hot event.
 */
@NBSInstrumented
public class HotEventCardBigPicViewHolder extends HotEventBaseViewHolder {

    /**
     * Field initializers run after the superclass constructor returns, so these lookups see the
     * view it set up; the same holds for defaultLabelTextColors below.
     */
    private final TextView labelView = (TextView) findViewById(R.id.card_hot_event_big_pic_label_text_view);
    private final TextView titleView = (TextView) findViewById(R.id.card_hot_event_big_pic_title_text_view);
    private final YdRatioImageView imageView = (YdRatioImageView) findViewById(R.id.card_hot_event_big_pic_image_view);
    private final TextView timeView;
    private final TextView commentView;
    private final YdNetworkImageView commentImageView;
    /**
     * Captured before any bind changes the label color, so it keeps the layout's own colors for
     * restoring on a recycled holder.
     */
    private final ColorStateList defaultLabelTextColors = labelView.getTextColors();

    public HotEventCardBigPicViewHolder(ViewGroup parent) {

        super(parent, R.layout.card_hot_event_big_pic, new ContentCardPresenter<HotEventCard>());
        // The fixed ratio 0.5625, which equals 9/16, is set once here because the holder is reused
        // across binds.
        imageView.setLengthWidthRatio(0.5625f);
        timeView = (TextView) findViewById(R.id.card_hot_event_big_pic_time_text_view);
        commentView = (TextView) findViewById(R.id.card_hot_event_big_pic_comment_text_view);
        commentImageView = (YdNetworkImageView) findViewById(R.id.card_hot_event_big_pic_comment_image_view);
        // Label taps reach onClick with v set to the label, not itemView, so they skip the special
        // jump branch.
        labelView.setOnClickListener(this);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        imageView.setImageUrl(getImageUrl(), 1, false);
        if (card.cardLabel != null) {
            // Set text and color of label.
            labelView.setText(card.cardLabel.text);
            if (!TextUtils.isEmpty(card.cardLabel.textColor)) {
                // parseColor needs a value such as #RRGGBB; an unparseable string throws
                // IllegalArgumentException.
                labelView.setTextColor(Color.parseColor(card.cardLabel.textColor));
            } else {
                // Label text without a color uses the layout's default text color.
                labelView.setTextColor(defaultLabelTextColors);
            }
            // Set backgound of label.
            int color = 0;
            // An empty bgColor leaves color at 0, which Android treats as fully transparent.
            if (!TextUtils.isEmpty(card.cardLabel.bgColor)) {
                color = Color.parseColor(card.cardLabel.bgColor);
            }
            // The label background must be a GradientDrawable for this cast. mutate gives this
            // view its own drawable state, so recoloring one label does not change others loaded
            // from the same resource.
            GradientDrawable background = (GradientDrawable) labelView.getBackground();
            background.mutate();
            background.setColor(color);
            background.setCornerRadius(DensityUtil.dp2px(2.0f));
            // Show.
            labelView.setVisibility(View.VISIBLE);
        } else { // Hide if label is null.
            labelView.setVisibility(View.GONE);
        }
        // Set text of title.
        titleView.setText(card.title);
        // Set text of time.
        this.timeView.setText(TimeUtils.formatTime(card.date, getContext(),
                GlobalDataCache.getInstance().timestamp));
        // Set comment icon.
        if (TextUtils.isEmpty(card.tag_icon)) {
            commentImageView.setVisibility(View.GONE);
        } else {
            String image = card.tag_icon;
            // A tag icon without an http prefix is treated as a path and appended to a fixed base
            // URL; https values also start with http and pass through unchanged.
            if (!image.startsWith("http")) {
                image = "http://static.cdn.example/c/" + image;
            }
            commentImageView.withImageUrl(image).withDirectUrl(ImageUrlUtil.isDirectUrl(image)).withDefaultImage(0).load();
            commentImageView.setVisibility(View.VISIBLE);
        }
        // Set comment count.
        if (card.commentCount <= 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setText(ResourceUtils.getFormattedString(R
                    .string.recommend_comment, card.commentCount));
            commentView.setVisibility(View.VISIBLE);
        }

        // Fires on every bind, so a holder that is rebound while scrolling reports again.
        new UserActionReporter.ActionBuilder(2501).setPage(17).setCard(1057).setDocId(card.id).send();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, HotEventCardBigPicViewHolder.this);
        // A click on the card itself opens the special jump document.
        if (v == itemView && !TextUtils.isEmpty(card.specialJumpDocid)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", card.specialJumpDocid);
            v.getContext().startActivity(intent);
            // Report the special jump.
            new UserActionReporter.ActionBuilder(2502).setPage(17).setCard(1057).setDocId(card.id).send();
        } else {
            // Falls through to the base handler, which opens card.url or runs the default click,
            // then sends the same report as the jump branch.
            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
