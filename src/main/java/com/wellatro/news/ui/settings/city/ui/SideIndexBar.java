/*
 * Draws a vertical strip of index labels and turns touches on it into index selections. setData
 * fills the label list, and onDraw splits the measured height into equal rows and centres one
 * label in each. onTouchEvent maps the touch y back to a row using the row height stored by the
 * last draw. While a finger is down, the selected row is passed to the listener and shown in the
 * optional hint view; lifting or cancelling clears the selection and hides the hint.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.NightModeManager;

public class SideIndexBar extends View {
    private List<String> indexes;
    private Paint normalPaint;
    private Paint selectedPaint;

    private int textSize;
    private int normalColor;
    private int selectedColor;
    /**
     * -1 means no row is selected; the value is set back to -1 when a touch ends.
     */
    private int selectedIndex = -1;
    /**
     * Computed in onDraw and reused by onTouchEvent to turn a y position into a row.
     */
    private float itemHeight;
    private TextView hintView;

    private OnIndexChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        indexes = new ArrayList<>();
        textSize = DensityUtil.dpToPx(11.0F);
        // Both colours come from the same resource, which is picked once by night mode when the
        // view is created.
        int textColorResId = NightModeManager.getInstance().isNightMode() ? R.color.title_text_nt : R.color.title_text;
        normalColor = context.getResources().getColor(textColorResId);
        selectedColor = context.getResources().getColor(textColorResId);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);
    }

    public void setData(List<String> list) {
        // A null or empty list only hides the bar; the labels it held before are kept.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
        } else {
            indexes.clear();
            indexes.addAll(list);
            setVisibility(VISIBLE);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        // The division is done on integers before the assignment, so rows are whole pixels: a
        // height of 530 with 26 labels gives 20, and the last 10 pixels stay empty.
        itemHeight = getMeasuredHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            String index = indexes.get(i);
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
            float x = (getMeasuredWidth() - normalPaint.measureText(index)) / 2;
            // Places the baseline so that the text is centred vertically in its row: half the row
            // height, plus half the text height (bottom minus top), minus bottom. The next line
            // adds the offset of row i.
            float y = itemHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            y += i * itemHeight;
            canvas.drawText(index, x, y, i == selectedIndex ? selectedPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // Example: with rows 20 pixels high, y = 95 gives row 4. A y above the first row
                // or below the last is clamped to that end row.
                int newIndex = (int) (y / itemHeight);
                int size = indexes.size();
                if (newIndex < 0) {
                    newIndex = 0;
                } else if (newIndex >= size) {
                    newIndex = size - 1;
                }
                // With no labels, clamping leaves -1 and this check rejects it. A new row is
                // recorded only when a listener is set, and moving within the same row does
                // nothing.
                if (listener != null && newIndex >= 0 && newIndex < size
                        && newIndex != selectedIndex) {
                    selectedIndex = newIndex;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(indexes.get(newIndex));
                    }
                    listener.onIndexChanged(indexes.get(newIndex), newIndex);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Returns true for every event so that the view keeps receiving the MOVE and UP events of
        // the gesture.
        return true;
    }

    public SideIndexBar setListener(OnIndexChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }
}
