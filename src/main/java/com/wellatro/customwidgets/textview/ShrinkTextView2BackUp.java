/*
 * Shows a highlighted prefix, with its own colour and pixel size, in front of the text last given
 * to setText. plainText keeps that caller text. compose rebuilds the shown string from the prefix
 * and plainText whenever the prefix, its colour or its size changes, or new text arrives. The
 * composing flag marks compose's own setText calls so they neither overwrite plainText nor call
 * compose again.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * A text that starts with a highlighted part (a tag or a name) in its own color and size.
 */
public class ShrinkTextView2BackUp extends YdTextView {

    /**
     * Null or empty means no prefix is shown.
     */
    private String highlightText;
    /**
     * A value of 0 means no colour span is applied.
     */
    private int highlightColor;
    private int highlightTextSize;
    private CharSequence plainText;
    private boolean composing;

    public ShrinkTextView2BackUp(Context context) {
        super(context);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighlightText(String text) {
        highlightText = text;
        compose();
    }

    public void setHightlightColor(int color) {
        highlightColor = color;
        compose();
    }

    /**
     * @param size the highlighted part's size, in pixels; 0 keeps the text's size
     */
    public void setHightLightTextSize(int size) {
        highlightTextSize = size;
        compose();
    }

    /**
     * TextView's other setText forms end up here, so every text change passes through this method.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!composing) {
            plainText = text;
        }
        super.setText(text, type);
        // With a prefix set, the text just stored is wrapped right away, within the same call.
        if (!composing && !TextUtils.isEmpty(highlightText)) {
            compose();
        }
    }

    private void compose() {
        if (TextUtils.isEmpty(highlightText)) {
            // With no prefix, the plain text is restored unchanged. The flag keeps this setText
            // from replacing plainText.
            composing = true;
            setText(plainText);
            composing = false;
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(highlightText);
        int end = builder.length();
        if (highlightColor != 0) {
            builder.setSpan(new ForegroundColorSpan(highlightColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Sizes of 0 or less keep the view's own text size.
        if (highlightTextSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(highlightTextSize), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With no plain text, the prefix is shown on its own.
        if (plainText != null) {
            builder.append(plainText);
        }
        composing = true;
        setText(builder);
        composing = false;
    }
}
