/*
 * Binds the default big-picture hot-tracking card: a cover at ratio 0.5625, a coloured label, the
 * title, an avatar row rotated to start at the card's current standpoint, a caption and a visible
 * topic subject label, with the play button and tag icon hidden. Views that subclasses restyle are
 * protected. The vine variant calls this bindCard first and then overrides parts of what it set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

import unnamed.DensityUtil;
import unnamed.DrawableTintUtil;

public class HotTrackingBigPicViewHolder extends HotTrackingViewHolder<HotTrackingBigPicCard> {

    private final TextView titleView;
    protected final TextView labelView;
    private final YdRatioImageView imageView;
    protected final CircularAvatarLayout avatarLayout;
    protected final TextView avatarDescView;
    protected TextView subjectLabelView;
    protected ImageView playButton;
    protected YdNetworkImageView iconView;

    public HotTrackingBigPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_big_pic);
        labelView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_label_text_view);
        titleView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_title_text_view);
        imageView = (YdRatioImageView) findViewById(R.id.card_hot_tracking_big_pic_image_view);
        imageView.setLengthWidthRatio(0.5625f);
        avatarLayout = (CircularAvatarLayout) findViewById(R.id.card_hot_tracking_big_pic_circular_avatar_layout);
        // The 1 dp overlap must be set before setImageSources, which computes the slot positions
        // from it.
        avatarLayout.setOffset(DensityUtil.dp2px(1.0f));
        avatarDescView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_avatar_desc_text_view);
        subjectLabelView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_subject_label_view);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        iconView = (YdNetworkImageView) findViewById(R.id.card_hot_tracking_big_pic_icon);
    }

    @Override
    public void bindCard(HotTrackingBigPicCard card) {
        if (card != null) {
            this.card = card;
            String imageUrl = "";
            // The cover uses the image field, falls back to the first entry of imageUrls, and
            // stays empty if neither exists.
            if (!TextUtils.isEmpty(card.getDocInfo().image)) {
                imageUrl = card.getDocInfo().image;
            } else if (card.getDocInfo().imageUrls != null && !card.getDocInfo().imageUrls.isEmpty()) {
                imageUrl = card.getDocInfo().imageUrls.get(0);
            }
            imageView.setImageUrl(imageUrl, 1, false);
            //标签背景色动态决定
            if (card.mDisplayInfo != null) {
                labelView.setText(card.mDisplayInfo.headerName);
                final int color = DrawableTintUtil.parseColor(card.mDisplayInfo.headerNameBgColor, R.color.red_ed2626);
                GradientDrawable bg = (GradientDrawable) labelView.getBackground();
                // mutate keeps the colour change on this label's background only.
                bg.mutate();
                bg.setColor(color);
            } else {
                // Without display info, the label is reset so a rebound holder drops the previous
                // card's header.
                labelView.setText("");
                GradientDrawable bg = (GradientDrawable) labelView.getBackground();
                bg.mutate();
                bg.setColor(ContextCompat.getColor(context(), R.color.red_ed2626));
            }
            if (card.getDocInfo() != null) {
                titleView.setText(card.getDocInfo().title);
            }
            // The standpoints are rotated so the current one leads; 3 standpoints with current
            // index 1 give 1, 2, 0. An index above the size would overflow the array in the second
            // loop.
            String[] imageUrls = new String[card.getStandpoints().size()];
            int index = 0;
            for (int i = card.getCurrentIndex(); i < imageUrls.length; i++) {
                imageUrls[index++] = card.getStandpoints().get(i).getProfileUrl();
            }
            for (int i = 0; i < card.getCurrentIndex(); i++) {
                imageUrls[index++] = card.getStandpoints().get(i).getProfileUrl();
            }
            // With a 6 dp radius, CircularAvatarLayout gives each avatar a 12 dp diameter plus the
            // outline on both sides.
            avatarLayout.setImageSources(imageUrls, DensityUtil.dp2px(6.0f));
            avatarDescView.setText(card.getPaster());
            itemView.setOnClickListener(this);
            // The subject label, play button and icon are set on every bind, because a subclass
            // may have changed them on a previous bind.
            subjectLabelView.setText(resources().getString(R.string.tag_topic));
            subjectLabelView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }

    }

}
