/*
 * Builds the header of a profile feed item in code: a round avatar, a column with the name, date
 * and review state, a follow button and a more icon. The views are public final fields so other
 * code can attach clicks and set the review text. bindData sets the date and poster and decides
 * which buttons show. The review state starts hidden, and bindData never changes it.
 */
package com.wellatro.news.profile.viewholder.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import unnamed.AudioContextProvider;
import unnamed.UserIdProvider;

/**
 * The header of an item in a profile feed: who posted it (picture and name), when, its review
 * state, a follow button and a more button. ProfileItemHeaderPresenter wires the clicks.
 */
public class ProfileItemHeaderView extends LinearLayout {
    public final YdRoundedImageView avatarImageView;
    public final TextView userNameTextView;
    public final TextView dateTextView;
    public final TextView reviewStatusTextView;
    public final YdProgressButton followButton;
    public final ImageView moreImageView;

    public ProfileItemHeaderView(Context context) {
        this(context, null);
    }

    public ProfileItemHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarImageView = new YdRoundedImageView(context);
        // The avatar, name and more views get resource ids so they can be found or told apart by
        // id.
        avatarImageView.setId(R.id.item_profile_header_avatar_image_view);
        avatarImageView.setCircle(true);
        addView(avatarImageView, new LayoutParams(dp(36), dp(36)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(dp(8), 0, dp(8), 0);
        userNameTextView = new TextView(context);
        userNameTextView.setId(R.id.item_profile_header_username_text_view);
        column.addView(userNameTextView);
        dateTextView = new TextView(context);
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(dateTextView);
        reviewStatusTextView = new TextView(context);
        reviewStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        reviewStatusTextView.setVisibility(GONE);
        column.addView(reviewStatusTextView);
        // A width of 0 with weight 1 gives the column all the space the fixed-size avatar, button
        // and icon leave. This pushes those three to the edges.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        followButton = new YdProgressButton(context);
        addView(followButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moreImageView = new ImageView(context);
        moreImageView.setId(R.id.item_profile_header_more_image_view);
        addView(moreImageView, new LayoutParams(dp(24), dp(24)));
    }

    private int dp(int value) {
        // The result is truncated to an int. At density 1.5, dp(8) is 12, dp(24) is 36 and dp(36)
        // is 54.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the poster and the date. Without profile info the poster is left blank and there is
     * nothing to follow; the signed-in user's own items show no follow button.
     */
    public void bindData(String date, @Nullable ProfileInfo profileInfo, AudioContextProvider handler) {
        // The date is set before the null check, so it shows in both branches.
        dateTextView.setText(date);
        // Without profile info the avatar and name are cleared, so a recycled header shows no
        // earlier poster. Both buttons are hidden.
        if (profileInfo == null) {
            avatarImageView.setImageUrl(null);
            userNameTextView.setText(null);
            followButton.setVisibility(GONE);
            moreImageView.setVisibility(GONE);
            return;
        }
        avatarImageView.setImageUrl(profileInfo.getProfile());
        userNameTextView.setText(profileInfo.getName());
        // The follow button needs two things: the poster is not the signed-in user, and the
        // profile asks for a follow state.
        boolean self = UserIdProvider.isCurrentUser(profileInfo.utk);
        followButton.setVisibility(!self && profileInfo.requireFollowState() ? View.VISIBLE : View.GONE);
        // The selected state follows the follow status even while the button is hidden.
        followButton.setSelected(profileInfo.hasFollowed());
        // The more icon depends only on the profile, so it can also show on the user's own items.
        moreImageView.setVisibility(profileInfo.requireMoreOption() ? View.VISIBLE : View.GONE);
    }
}
