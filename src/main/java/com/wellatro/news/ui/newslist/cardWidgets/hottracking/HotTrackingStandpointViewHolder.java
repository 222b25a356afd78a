/*
 * Hot-tracking card style that rotates through a list of standpoints, each with an opinion text
 * and a profile image. onBind fills the header label, the title, the avatar row and the current
 * opinion, ordering the avatars so the current standpoint comes first. The overrides onSwitch and
 * canAutoSwitch are the switching hooks: switching is allowed only with more than one standpoint,
 * and each switch shows the opinion at the card's current index and animates the avatar row.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtil;
import unnamed.NightModeManager;

/**
 * 视点的Style
 */
public class HotTrackingStandpointViewHolder extends HotTrackingViewHolder<HotTrackingStandpointCard> {
    /**
     * Field initializers run right after the super constructor returns, so findView here already
     * sees the inflated layout.
     */
    private final TextView labelTextView = findView(R.id.card_hot_tracking_standpoint_label_text_view);
    private final TextView titleTextView = findView(R.id.card_hot_tracking_standpoint_title_text_view);
    private final CircularAvatarLayout avatarLayout = findView(R.id.card_hot_tracking_standpoint_circular_avatar_layout);
    private final TextView avatarDescTextView;
    private final TextSwitcher standpointSwitcher;

    public HotTrackingStandpointViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_standpoint);
        avatarLayout.setNeedOutline(true);
        avatarLayout.setCircularEnabled(true);
        avatarDescTextView = findView(R.id.card_hot_tracking_standpoint_avatar_desc_text_view);
        standpointSwitcher = findView(R.id.card_hot_tracking_standpoint_standpoint_text_switcher);
        // The factory creates the text views that the switcher alternates between. Text size,
        // ellipsizing and the night-mode or day colour are all fixed when each view is created.
        standpointSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                YdTextView ydTextView = new YdTextView(getContext());
                ydTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                boolean isNightMode = NightModeManager.getInstance().isNightMode();
                ydTextView.setTextColor(isNightMode ? ContextCompat.getColor(getContext(), R.color.gray_a9b1be) :
                        ContextCompat.getColor(getContext(), R.color.black_222222));
                ydTextView.setEllipsize(TextUtils.TruncateAt.END);
                ydTextView.setMaxLines(3);
                return ydTextView;
            }
        });
    }

    @Override
    protected void onSwitch(Message msg) {
        // The card's current index decides which opinion appears. setText runs the switcher's
        // transition, whereas setCurrentText in onBind replaces the text without it.
        standpointSwitcher.setText(item.getStandpoints().get(item.getCurrentIndex()).getOpinion());
        avatarLayout.startAnimation();
    }

    @Override
    protected boolean canAutoSwitch() {
        return item.getStandpoints().size() > 1;
    }

    @Override
    public void onBind(HotTrackingStandpointCard card) {
        if (card == null) {
            return;
        }
        this.item = card;
        // mutate() gives this view its own drawable state, so setting the colour does not affect
        // other views that share the same background.
        GradientDrawable drawable = (GradientDrawable) labelTextView.getBackground();
        drawable.mutate();
        if (card.mDisplayInfo != null) {
            labelTextView.setText(card.mDisplayInfo.headerName);
            drawable.setColor(parseColor(card.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), R.color.red_fc4246)));
        } else {
            labelTextView.setText("");
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.red_fc4246));
        }
        if (card.getDocInfo() != null) {
            titleTextView.setText(((News) card.getDocInfo()).title);
        }
        //设置头像
        String[] imageSources = new String[card.getStandpoints().size()];
        // Rotates the profile URLs so the current standpoint comes first. For example, with 4
        // standpoints and current index 1, the first loop fills slots 0–2 from items 1–3 and the
        // second loop fills slot 3 from item 0, giving the order 1, 2, 3, 0.
        for (int i = card.getCurrentIndex(), j = 0; i < imageSources.length; i++, j++) {
            imageSources[j] = card.getStandpoints().get(i).getProfileUrl();
        }
        for (int i = 0, j = imageSources.length - card.getCurrentIndex(); i < card.getCurrentIndex(); i++, j++) {
            imageSources[j] = card.getStandpoints().get(i).getProfileUrl();
        }
        avatarLayout.setExtra(DensityUtil.dp2px(12) + 60 - avatarLayout.getAvatarSide()/2.0F);
        avatarLayout.setImageSources(imageSources);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarDescTextView.getLayoutParams();
        // The description sits 32dp from the avatars when there are more than three images and
        // 14dp otherwise, plus the first avatar's translationX. The compound += truncates that
        // float to an int, so a translation of 10.7px adds 10.
        int leftMargin = DensityUtil.dp2px(imageSources.length > 3 ? 32 : 14);
        if (avatarLayout.getChildCount() > 0) {
            leftMargin += avatarLayout.getChildAt(0).getTranslationX();
        }
        // Layout params are reassigned only when the margin actually changes.
        if (layoutParams.leftMargin != leftMargin) {
            layoutParams.leftMargin = leftMargin;
            avatarDescTextView.setLayoutParams(layoutParams);
        }
        avatarDescTextView.setText(card.getPaster());
        // Shows the current opinion without the switch transition when binding.
        standpointSwitcher.setCurrentText(card.getStandpoints().get(card.getCurrentIndex()).getOpinion());
        itemView.setOnClickListener(this);
    }
}
