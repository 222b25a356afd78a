/*
 * Builds a profile editing row in code as a horizontal LinearLayout with four children: title,
 * text value, round picture and arrow. The title takes all spare width through weight 1, which
 * pushes the other three to the right edge. Setters fill the row after construction. setTitle and
 * setShowArrow return the row so calls can be chained, and bindAvatar swaps the text value for the
 * picture.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdRoundedImageView;

import unnamed.UserIdProvider;

/**
 * One row of the profile editing page: the field's title on the left, then its value (or, for the
 * picture row, the user's picture) and an arrow that says the row opens an editor.
 */
public class EditProfileLineView extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;
    private final YdRoundedImageView avatarView;
    private final TextView arrowView;

    public EditProfileLineView(Context context) {
        // Delegates so both constructors build the same children.
        this(context, null);
    }

    public EditProfileLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding and sizes go through dp so they scale with screen density.
        int padding = dp(15);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 lets the title fill whatever the value, picture and arrow
        // leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        avatarView = new YdRoundedImageView(context);
        avatarView.setCircle(true);
        // Hidden until bindAvatar, so an ordinary row takes no room for the picture.
        avatarView.setVisibility(GONE);
        addView(avatarView, new LayoutParams(dp(48), dp(48)));
        arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setPadding(dp(8), 0, 0, 0);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 15 dp at density 2.0 gives 30 px, and at density
        // 1.5 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EditProfileLineView setTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    public EditProfileLineView setShowArrow(boolean show) {
        arrowView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Once bindAvatar has hidden the text view, the value set here is not seen.
     */
    public void setValue(String value) {
        valueView.setText(value);
    }

    /** Shows the signed-in user's picture in place of a text value. */
    public void bindAvatar() {
        valueView.setVisibility(GONE);
        avatarView.setVisibility(VISIBLE);
        UserIdProvider.bindAvatar(avatarView);
    }
}
