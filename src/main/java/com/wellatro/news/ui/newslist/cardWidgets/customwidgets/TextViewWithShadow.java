/*
 * Outlines its text by drawing a second text view underneath it. The companion view is built from
 * the same attributes, is never added to a parent, and gets a stroke-style paint in the shadow
 * color. Its text, measure, layout and layout params are copied from this view so both texts line
 * up, and onDraw paints it first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class TextViewWithShadow extends YdTextView {
    private YdTextView shadowTextView;
    private int shadowColor;
    private int shadowRadius;

    public TextViewWithShadow(Context context) {
        super(context);
        shadowTextView = new YdTextView(context);
        applyShadowStyle();
    }

    public TextViewWithShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithShadow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowTextView = new YdTextView(context, attrs, defStyle);

        readAttributes(context, attrs);
        applyShadowStyle();
    }

    /**
     * The color defaults to white and the radius to 2 pixels. getDimensionPixelOffset returns
     * whole pixels, so dp values from the attribute are converted first.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        float scale = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attributeSet,
                R.styleable.TextViewWithShadow);
        shadowColor = array.getColor(0, Color.WHITE);
        shadowRadius = array.getDimensionPixelOffset(1, 2);
        array.recycle();
    }

    /**
     * STROKE draws each glyph's outline with a line shadowRadius pixels wide centred on its edge,
     * so about half of that line shows around the main text. Gravity is copied only here, so later
     * gravity changes on this view are not mirrored unless this method runs again.
     */
    public void applyShadowStyle() {
        TextPaint paint = shadowTextView.getPaint();
        paint.setStrokeWidth(shadowRadius);
        paint.setStyle(Paint.Style.STROKE);
        shadowTextView.setTextColor(shadowColor);
        shadowTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        shadowTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is copied only when it changed, so the companion is measured with the same text and
        // the same specs as this view.
        CharSequence s = shadowTextView.getText();
        if (s == null || !s.equals(getText())) {
            shadowTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw sub textview before super.onDraw, which means sub textview is at
        // bottom
        shadowTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
