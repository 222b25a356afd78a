/*
 * Binds a big-picture hot-tracking card shown inside article content: a cover image at ratio 0.5,
 * a coloured label, the title, a rotating avatar row built from the card's standpoints, and a
 * caption. bindCard stores the tracker that reportExposure later sends, so binding has to come
 * before exposure reporting.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

import unnamed.CardHistoryManager;
import unnamed.CardWrapper;
import unnamed.DensityUtil;
import unnamed.DrawableTintUtil;

/**
 * 话题大图卡（文内气泡）
 */
public class HotTrackingBigPicByContentViewHolder extends HotTrackingViewHolder<HotTrackingBigPicCard> {

    private final TextView labelView;
    private final TextView titleView;
    private final YdRatioImageView imageView;
    private final CircularAvatarLayout avatarLayout;
    private final TextView avatarDescView;
    /**
     * Set by bindCard and read by reportExposure; it stays null if no card has been bound.
     */
    private CardWrapper<?> tracker;

    public HotTrackingBigPicByContentViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_big_pic_by_content);
        labelView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_label_text_view);
        titleView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_title_text_view);
        imageView = (YdRatioImageView) findViewById(R.id.card_hot_tracking_big_pic_image_view);
        imageView.setLengthWidthRatio(0.5f);
        avatarLayout = (CircularAvatarLayout) findViewById(R.id.card_hot_tracking_big_pic_circular_avatar_layout);
        // The 5 dp overlap is set before any setImageSources call, because the layout computes its
        // slot positions there.
        avatarLayout.setOffset(DensityUtil.dp2px(5.0f));
        avatarDescView = (TextView) findViewById(R.id.card_hot_tracking_big_pic_avatar_desc_text_view);
    }

    public void bindCard(CardWrapper<?> tracker, HotTrackingBigPicCard card) {
        if (card != null) {
            this.tracker = tracker;
            this.card = card;
            // The cover uses the image field, falls back to the first entry of imageUrls, and
            // stays an empty string if both are missing.
            String imageUrl = "";
            if (!TextUtils.isEmpty(card.getDocInfo().image)) {
                imageUrl = card.getDocInfo().image;
            } else if (card.getDocInfo().imageUrls != null && !card.getDocInfo().imageUrls.isEmpty()) {
                imageUrl = card.getDocInfo().imageUrls.get(0);
            }
            imageView.withImageUrl(imageUrl)
                    .withDirectUrl(false).withImageSize(1)
                    .withCornerRadius(DensityUtil.dp2px(3.0f))
                    .withRoundedCorners(3).build();
            //标签背景色动态决定
            if (card.mDisplayInfo != null) {
                labelView.setText(card.mDisplayInfo.headerName);
                final int color = DrawableTintUtil.parseColor(card.mDisplayInfo.headerNameBgColor, R.color.red_ed2626);
                GradientDrawable bg = (GradientDrawable) labelView.getBackground();
                // mutate gives this label its own drawable state, so setColor does not recolour
                // other views that share the background.
                bg.mutate();
                bg.setColor(color);
            } else {
                // Without display info, the text and colour are reset so a rebound holder does not
                // keep the previous card's label.
                labelView.setText("");
                GradientDrawable bg = (GradientDrawable) labelView.getBackground();
                bg.mutate();
                bg.setColor(ContextCompat.getColor(context(), R.color.red_ed2626));
            }
            if (card.getDocInfo() != null) {
                titleView.setText(card.getDocInfo().title);
            }
            // Rotates the standpoints so the current one comes first; 4 standpoints with current
            // index 2 give the order 2, 3, 0, 1. The current index must lie between 0 and size, or
            // the second loop writes past the array.
            String[] imageUrls = new String[card.getStandpoints().size()];
            int index = 0;
            for (int i = card.getCurrentIndex(); i < imageUrls.length; i++) {
                imageUrls[index++] = card.getStandpoints().get(i).getProfileUrl();
            }
            for (int i = 0; i < card.getCurrentIndex(); i++) {
                imageUrls[index++] = card.getStandpoints().get(i).getProfileUrl();
            }
            avatarLayout.setImageSources(imageUrls, DensityUtil.dp2px(10.0f));
            avatarDescView.setText(card.getPaster());
            // Clicks on the whole card go to this holder's onClick.
            itemView.setOnClickListener(this);
        }

    }

    @Override
    protected void reportExposure() {
        CardHistoryManager.getInstance().onCardExposed(getPageName(), tracker);
    }

    protected String getPageName() {
        // Fixed page name passed with every exposure of this card.
        return "NewsContentView";
    }

    @Override
    protected boolean isExposureEnabled() {
        return true;
    }

}
