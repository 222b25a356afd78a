package com.wellatro.customwidgets.container;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures, three to a row, with a small gap between cells. A single picture may be
 * given its own size: a width as a fraction of the container's width and a height as a ratio of
 * that width. A tap on a cell goes to the child click listener with the cell's index.
 *
 * @param <D> the data of one picture
 * @param <V> the view of one cell
 */
public abstract class YdPicContainer<D, V extends View> extends ViewGroup {
    private static final int COLUMNS = 3;

    /**
     * A tap on one picture: the cell, its index and the whole data list.
     */
    public interface OnChildClickListener<D, V> {
        void onChildClick(Context context, V child, int index, List<D> data);
    }

    private final List<D> data = new ArrayList<>();
    private final int gap;
    private float singleWidthRatio = -1;
    private float singleHeightRatio = -1;
    private Bundle extraInfo;
    private OnChildClickListener<D, V> childClickListener;
    private boolean dataChanged;

    public YdPicContainer(Context context) {
        this(context, null);
    }

    public YdPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    /**
     * A new cell view.
     */
    protected abstract V createItemView(Context context);

    /**
     * Fills a cell with its picture; width and height are the cell's size in pixels.
     */
    protected abstract void bindItemView(V itemView, D item, int index, int width, int height);

    public void setOnChildClickListener(OnChildClickListener<D, V> listener) {
        childClickListener = listener;
    }

    /**
     * Extra values the cells may show, read by bindItemView through getExtraInfo.
     */
    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    protected Bundle getExtraInfo() {
        return extraInfo;
    }

    protected List<D> getData() {
        return data;
    }

    /**
     * Shows the pictures in the grid; null or empty hides the container.
     */
    public void setData(List<D> list) {
        setData(list, -1, -1);
    }

    /**
     * Shows the pictures; a single picture takes widthRatio of the container's width and a height
     * of heightRatio times its width. Ratios not above zero leave it a grid cell.
     */
    public void setData(List<D> list, float widthRatio, float heightRatio) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        singleWidthRatio = widthRatio;
        singleHeightRatio = heightRatio;
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        dataChanged = true;
        while (getChildCount() > data.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < data.size()) {
            final V child = createItemView(getContext());
            final int index = getChildCount();
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null && index < data.size()) {
                        childClickListener.onChildClick(getContext(), child, index, data);
                    }
                }
            });
            addView(child);
        }
        requestLayout();
    }

    /**
     * Drops the cells and their pictures.
     */
    public void release() {
        removeAllViews();
        data.clear();
    }

    private boolean isSingleSized() {
        return data.size() == 1 && singleWidthRatio > 0 && singleHeightRatio > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = data.size();
        int height;
        if (count == 0) {
            height = 0;
        } else if (isSingleSized()) {
            int w = (int) (contentWidth * singleWidthRatio);
            int h = (int) (w * singleHeightRatio);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else {
            int cell = (contentWidth - gap * (COLUMNS - 1)) / COLUMNS;
            int rows = (count + COLUMNS - 1) / COLUMNS;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount() && i < data.size(); i++) {
            V child = (V) getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = left + (i % COLUMNS) * (w + gap);
            int y = top + (i / COLUMNS) * (h + gap);
            child.layout(x, y, x + w, y + h);
            if (dataChanged) {
                bindItemView(child, data.get(i), i, w, h);
            }
        }
        dataChanged = false;
    }
}
