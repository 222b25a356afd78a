/*
 * Draws text with an optional outline by running the parent's onDraw up to twice per frame: first
 * with the paint in STROKE style and the outline color, then in FILL style with the normal text
 * color. Outline width, color and mode are read from the StrokeTextView styleable attributes only
 * when an AttributeSet is given; the code-only constructor leaves all three at zero.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class YdStrokeTextView extends YdTextView {

    /**
     * 描边大小
     */
    private int strokeWidth;
    /**
     * 描边颜色
     */
    private int strokeColor;

    private String text;
    /**
     * 1 填充; 2 描边; 3 描边和填充.
     */
    private int strokeMode;

    public YdStrokeTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public YdStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public YdStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeWidth = a.getDimensionPixelSize(R.styleable.StrokeTextView_adStrokeSize, 0);
            strokeColor = a.getColor(R.styleable.StrokeTextView_adStrokeColor, getResources().getColor(
                    android.R.color.transparent));
            // Default mode 1 gives a plain fill pass; the default width 0 and the transparent
            // default color each switch the outline pass off.
            strokeMode = a.getInt(R.styleable.StrokeTextView_adStrokeStyle, 1);
            a.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the outline pass because setTextColor below replaces the current color with
        // the outline color, and the fill pass must put it back.
        int textColor = getCurrentTextColor();

        // Outline only when bit 2 is set, the width is positive and the color is not transparent;
        // e.g. mode 3, width 4 px and red draw a 4 px red outline and then the fill on top.
        if ((strokeMode & 2) != 0 && strokeWidth > 0 && strokeColor !=
                getResources().getColor(android.R.color.transparent)) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }

        // Style must be reset to FILL because getPaint returns the same paint still left in STROKE
        // style by the outline pass; drawing the fill last covers the inner half of the stroke.
        if ((strokeMode & 1) == 1) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            super.onDraw(canvas);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Keeps a String copy of the latest text, storing null as an empty string.
        this.text = text != null ? text.toString() : "";
    }

}
