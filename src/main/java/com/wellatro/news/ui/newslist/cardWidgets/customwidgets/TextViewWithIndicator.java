/*
 * Shows a text with an indicator image and switches both on selection: when selected, the
 * indicator is visible and the text uses one color; when unselected, the indicator is hidden and
 * the text uses another. The constructors read the indicator size, margin, drawable and text size
 * from XML attributes and resolve both text colors through theme attributes, then inflate the
 * child layout. onFinishInflate applies those values and starts in the unselected look, and
 * setSelected switches between the two looks.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeAttrUtils;

public class TextViewWithIndicator extends YdLinearLayout {
    private Drawable indicatorDrawable;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorTopMargin;
    private int selectedTextColor;
    private int unselectedTextColor;
    private int textSize;
    private YdTextView textView;
    private YdImageView indicator;

    public TextViewWithIndicator(Context context) {
        super(context);
        initViews(context);
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs, 0);
        initViews(context);
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Asks ThemeAttrUtils for the theme attribute id tied to this styleable entry, then resolves
     * it with resolveThemeColor, so the color comes from the current theme rather than a fixed
     * value.
     */
    private int resolveUnselectedColor(Context context, AttributeSet attrs) {
        int themeAttrId = ThemeAttrUtils.getThemeAttrId(getContext(), attrs,
                R.styleable.TextViewWithIndicator[3]);
        return resolveThemeColor(context, themeAttrId);
    }

    private int resolveSelectedColor(Context context, AttributeSet attrs) {
        int themeAttrId = ThemeAttrUtils.getThemeAttrId(getContext(), attrs,
                R.styleable.TextViewWithIndicator[4]);
        return resolveThemeColor(context, themeAttrId);
    }

    /**
     * Reads one attribute from the context's theme. If the theme is null or has no color for the
     * id, the result is opaque black, 0xFF000000.
     */
    private int resolveThemeColor(Context context, int themeAttrId) {
        int color = 0xFF000000;
        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{
                    themeAttrId,
            });
            color = typedArray.getColor(0, 0xFF000000);
            typedArray.recycle();
        }
        return color;
    }

    /**
     * Runs before initViews, so it only fills fields. Indices are positions in the
     * TextViewWithIndicator styleable array, and each size defaults to 0.
     */
    private void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TextViewWithIndicator,
                defStyleAttr, 0);
        indicatorDrawable = typedArray.getDrawable(0);
        indicatorWidth = typedArray.getDimensionPixelOffset(2, 0);
        indicatorHeight = typedArray.getDimensionPixelOffset(1, 0);
        indicatorTopMargin = typedArray.getDimensionPixelOffset(5, 0);
        selectedTextColor = resolveSelectedColor(context, attrs);
        unselectedTextColor = resolveUnselectedColor(context, attrs);
        // getDimensionPixelOffset truncates the size to whole pixels, and onFinishInflate applies
        // it as pixels.
        textSize = typedArray.getDimensionPixelOffset(6, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.layout_text_view_with_indicator, this);

        textView = (YdTextView) findViewById(R.id.text);
        indicator = (YdImageView) findViewById(R.id.indicator);
    }

    /**
     * Applies the parsed size, margin and drawable, then starts unselected. The indicator is
     * INVISIBLE, which keeps its space so the text does not shift when it appears, and the text
     * uses the unselected color.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MarginLayoutParams layoutParams;

        layoutParams = (MarginLayoutParams) indicator.getLayoutParams();
        layoutParams.height = indicatorHeight;
        layoutParams.width = indicatorWidth;
        layoutParams.topMargin = indicatorTopMargin;
        indicator.setLayoutParams(layoutParams);
        indicator.setImageDrawable(indicatorDrawable);
        indicator.setVisibility(View.INVISIBLE);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(unselectedTextColor);
    }

    /**
     * super is called first so that the View's selected state, which drawable state lists read,
     * stays in step with the color and indicator changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            textView.setTextColor(selectedTextColor);
            indicator.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(unselectedTextColor);
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}
