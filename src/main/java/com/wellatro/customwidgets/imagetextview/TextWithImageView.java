/*
 * Lays out an icon and a text side by side, centred vertically, both created in code as night-mode
 * views. The text sits 4dp from the icon and takes its first label from android:text in the
 * layout. The setters forward to the inner image and text views.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * An icon followed by a text, in a row.
 */
public class TextWithImageView extends YdLinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public TextWithImageView(Context context) {
        this(context, null);
    }

    public TextWithImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new YdImageView(context);
        textView = new YdTextView(context);
        // Left padding on the text separates it from the icon. At density 3 this is
        // Math.round(12), which is 12 pixels.
        textView.setPadding(Math.round(getResources().getDisplayMetrics().density * 4), 0, 0, 0);
        addView(imageView);
        // The icon is added first, so it comes first in the horizontal row.
        addView(textView);
        // A label given in the layout (android:text).
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // If the layout gives no android:text, this yields null and the text stays empty.
        textView.setText(a.getText(0));
        // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The TextView resolves the string resource itself.
     */
    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(@DrawableRes int res) {
        imageView.setImageResource(res);
    }
}
