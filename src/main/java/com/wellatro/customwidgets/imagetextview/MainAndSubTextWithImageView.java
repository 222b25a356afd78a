package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * A picture with a small tag in its corner (for example the verified mark), beside a line of
 * text. The picture's view is given by the user of the widget.
 */
public class MainAndSubTextWithImageView extends YdLinearLayout {
    private final FrameLayout imageContainer;
    private final ImageView cornerTagView;
    private final TextView mainTextView;

    public MainAndSubTextWithImageView(Context context) {
        this(context, null);
    }

    public MainAndSubTextWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels by dp(). For example, 28 becomes 56 pixels
        // on a screen of density 2.
        int imageSize = dp(28);
        imageContainer = new FrameLayout(context);
        addView(imageContainer, new LinearLayout.LayoutParams(imageSize, imageSize));
        cornerTagView = new ImageView(context);
        int tagSize = dp(10);
        // Right and bottom gravity pin the tag to the frame's lower right corner. Until
        // setImageView runs, the tag is the frame's only child.
        imageContainer.addView(cornerTagView, new FrameLayout.LayoutParams(tagSize, tagSize, Gravity.RIGHT | Gravity.BOTTOM));
        mainTextView = new YdTextView(context);
        mainTextView.setSingleLine();
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(6);
        addView(mainTextView, textParams);
    }

    /**
     * Converts density-independent pixels to pixels for this view's display metrics. The int cast
     * drops any fraction, so 10dp at density 1.5 gives 15 and 6dp at density 1.75 gives 10.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Puts view in the picture's place, under the corner tag.
     */
    public void setImageView(View view) {
        // Clearing first drops any earlier picture together with the tag. The tag is added back
        // last because a FrameLayout draws later children on top, which keeps it over the new
        // picture. Added without params, it keeps its 10dp right-bottom layout params.
        imageContainer.removeAllViews();
        // The supplied picture fills the whole 28dp frame.
        imageContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageContainer.addView(cornerTagView);
    }

    public ImageView getImageCornerTagView() {
        return cornerTagView;
    }

    public TextView getMainTextView() {
        return mainTextView;
    }

    public void setMainText(CharSequence text) {
        mainTextView.setText(text);
    }
}
