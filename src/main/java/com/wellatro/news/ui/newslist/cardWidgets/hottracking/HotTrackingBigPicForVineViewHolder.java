/*
 * Vine topic page version of the big-picture hot-tracking card. It reuses
 * HotTrackingBigPicViewHolder's binding, then hides the subject label, shows the play count as the
 * caption, restyles the label from cardLabel and shows an optional tag icon. Each bind reports
 * event 2501, and a click reports 2502 before opening the document through ImmerseLauncher.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

import unnamed.DensityUtil;
import unnamed.ImmerseLauncher;
import unnamed.ResourceUtils;
import unnamed.UserActionReporter;

/**
 * 话题大图卡（vine话题页）
 */
@NBSInstrumented
public class HotTrackingBigPicForVineViewHolder extends HotTrackingBigPicViewHolder {

    /**
     * Field initializers run after the superclass constructor, so labelView is already set; the
     * layout's colours are saved here to restore when a card has no text colour.
     */
    private final ColorStateList defaultLabelTextColors = labelView.getTextColors();

    public HotTrackingBigPicForVineViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the whole handler for click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        reportEvent(2502);
        new ImmerseLauncher(v.getContext(), 6)
                .withDefaultConfig()
                .withDocId(card.getDocInfo().docid)
                .launch(v.getContext());
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindCard(HotTrackingBigPicCard card) {
        super.bindCard(card);

        // Runs after super.bindCard, so it overrides the subject label and caption that the base
        // class just set.
        subjectLabelView.setVisibility(View.GONE);
        avatarDescView.setText(card.getDocInfo().vineTopicPlayNumDesc);

        if (this.card.cardLabel != null) {
            labelView.setText(this.card.cardLabel.text);
            if (!TextUtils.isEmpty(this.card.cardLabel.textColor)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // An empty string keeps the layout's text color.
                try {
                    labelView.setTextColor(Color.parseColor(this.card.cardLabel.textColor));
                } catch (IllegalArgumentException e) {
                    // A colour string that cannot be parsed gives colour 0, which is fully
                    // transparent.
                    labelView.setTextColor(0);
                }
            } else {
                labelView.setTextColor(defaultLabelTextColors);
            }
            int bgColor = parseColor(this.card.cardLabel.bgColor, 0);
            GradientDrawable background = (GradientDrawable) labelView.getBackground();
            background.mutate();
            background.setColor(bgColor);
            // The corner radius is reapplied on every bind to the mutated background.
            background.setCornerRadius(DensityUtil.dp2px(2.0f));
            labelView.setVisibility(View.VISIBLE);
            labelView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.icon_play_hot_track_vine), null, null, null);
            labelView.setCompoundDrawablePadding(DensityUtil.dp2px(3.0f));
        } else {
            // A card without cardLabel hides the label, and the next card that has one makes it
            // visible again.
            labelView.setVisibility(View.GONE);
        }


        // The icon is shown only when tag_icon is non-empty; otherwise it is hidden so a rebound
        // holder does not keep an old icon.
        if (TextUtils.isEmpty(this.card.tag_icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.withImageUrl(this.card.tag_icon)
                    .withPlaceholder(0)
                    .build();
        }

        // Reported on every bind, so the same card rebound reports again.
        reportEvent(2501);
    }

    /**
     * Sends fixed page, card, subtype and type values with the bound card's docid, so card must
     * already be set.
     */
    private void reportEvent(int eventID) {
        new UserActionReporter
                .ActionBuilder(eventID)
                .setPage(17)
                .setCard(143)
                .setDocId(card.getDocInfo().docid)
                .setCardSubtype("video_hot_tracking_bigpic")
                .setCtype("hot_tracking")
                .send();
    }
}
