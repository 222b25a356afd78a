package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.AliquotSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of step buttons around a value text. A tap on a step goes to selectListener, a long press
 * to longClickListener. The step at a limit can be marked, which disables it.
 */
public class Line_Aliquots extends LinearLayout {
    AliquotSelectListener selectListener;
    View.OnLongClickListener longClickListener;
    private final TextView valueView;
    private final List<TextView> aliquotViews = new ArrayList<>();

    public Line_Aliquots(Context context) {
        this(context, null);
    }

    public Line_Aliquots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
    }

    /**
     * The steps, the first half before the value text and the rest after it.
     */
    public void setItems(ArrayList<Aliquot> items) {
        layoutItems(items, items == null ? 0 : items.size() / 2);
    }

    /**
     * The value text first, then all the steps.
     */
    public void setItemsFromIndex(ArrayList<Aliquot> items) {
        layoutItems(items, 0);
    }

    /**
     * With hasTail the value text comes after all the steps; without, as setItems lays it out.
     */
    public void setItemsWithFlag(ArrayList<Aliquot> items, boolean hasTail) {
        if (hasTail) {
            layoutItems(items, items == null ? 0 : items.size());
        } else {
            setItems(items);
        }
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    /**
     * Disables the step with that id, the one that reached the limit; the others are enabled.
     */
    public void setLimitAliquot(int aliquotId) {
        for (TextView view : aliquotViews) {
            view.setEnabled(((Aliquot) view.getTag()).mAliquotId != aliquotId);
        }
    }

    public void clearLimitAliquot() {
        for (TextView view : aliquotViews) {
            view.setEnabled(true);
        }
    }

    private void layoutItems(List<Aliquot> items, int valueIndex) {
        removeAllViews();
        aliquotViews.clear();
        int count = items == null ? 0 : items.size();
        for (int i = 0; i <= count; i++) {
            if (i == valueIndex) {
                addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            if (i < count) {
                Aliquot item = items.get(i);
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setText(item.mAliquotValue > 0 ? "+" + item.mAliquotValue : String.valueOf(item.mAliquotValue));
                view.setTag(item);
                view.setOnClickListener(new LineAliquotsClickListener(this));
                view.setOnLongClickListener(longClickListener);
                aliquotViews.add(view);
                addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
