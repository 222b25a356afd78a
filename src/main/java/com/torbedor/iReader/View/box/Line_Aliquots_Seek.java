/*
 * Turns a row of step buttons into a bounded integer stepper. A tap applies the tapped Aliquot's
 * mAliquotValue once. A long press applies it and then, while the view stays pressed and enabled,
 * re-applies it every DELAY_MS through posted LineAliquotsSeekDelayedPress tasks. Each change
 * clamps currentValue to minValue..maxValue, updates the text and calls onValueChanging. On
 * release, a reached bound is marked, and one onValueChanged is sent through
 * LineAliquotsSeekHandler after the delay.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.View.box.listener.AliquotSeekListener;

import java.util.ArrayList;

public class Line_Aliquots_Seek extends Line_Aliquots
{
    /**
     * Bounds and current value stay package-visible so LineAliquotsSeekHandler can read them when
     * it reports.
     */
    int minValue;
    int maxValue;
    int currentValue;
    private final static int MSG_SEEK_UPDATE = 2;
    /**
     * Created during construction, so it is bound to the Looper of the thread building the view.
     */
    private Handler handler = new LineAliquotsSeekHandler(this);
    AliquotSeekListener valueChangeListener;
    private boolean longPressEnabled;

    static void dispatchAliquotPressed(Line_Aliquots_Seek seek, View view, Aliquot aliquot)
    {
        seek.onAliquotPressed(view, aliquot);
    }

    static void dispatchAliquotReleased(Line_Aliquots_Seek seek, Aliquot aliquot)
    {
        seek.onAliquotReleased(aliquot);
    }

    public Line_Aliquots_Seek(Context context)
    {
        this(context, null);
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }


    /**
     * Values are stored as given: defaultValue is not clamped, and the text is updated without
     * calling the listener. The argument order is maxValue before minValue.
     */
    public void setRange(ArrayList<Aliquot> itemLists, int maxValue, int minValue, int defaultValue)
    {
        super.setItems(itemLists);

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = defaultValue;

        setValueText(String.valueOf(currentValue));
    }


    public void setRangeFromIndex(ArrayList<Aliquot> itemLists, int maxValue, int minValue, int defaultValue)
    {
        super.setItemsFromIndex(itemLists);

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = defaultValue;

        setValueText(String.valueOf(currentValue));
    }

    public void setRangeWithFlag(ArrayList<Aliquot> itemLists, boolean hasTail, int maxValue, int minValue, int defaultValue)
    {
        super.setItemsWithFlag(itemLists, hasTail);

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = defaultValue;

        setValueText(String.valueOf(currentValue));
    }

    public void setLongPressEnabled(boolean enabled)
    {
        longPressEnabled = enabled;
    }

    public void setValueChangeListener(AliquotSeekListener listener)
    {
        valueChangeListener = listener;
    }

    private void initListeners()
    {
        longClickListener = new LineAliquotsSeekLongClickListener(this);
        selectListener = new LineAliquotsSeekSelectListener(this);
        longPressEnabled = true;
    }

    protected void updateValue(Aliquot item)
    {
        // Example: currentValue 10, step 5 and maxValue 12 give 15, which is clamped to 12; a
        // negative step moves toward minValue in the same way.
        int value = item.mAliquotValue + currentValue;

        // Max, Min checks
        if (value >= maxValue) {
            value = maxValue;
        } else if (value <= minValue) {
            value = minValue;
        }
        currentValue = value;
        // UI Update
        setValueText(String.valueOf(currentValue));
        // Value Callback
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanging(maxValue, minValue, currentValue);
        }
    }

    private void onAliquotPressed(View view, Aliquot item)
    {
        updateValue(item);
        // The repeat continues only while the finger keeps the view pressed; once it lifts or the
        // view is disabled, this pass becomes the release.
        if (longPressEnabled && view.isPressed() && view.isEnabled()) {
            // Repeat while the view stays pressed
            handler.postDelayed(new LineAliquotsSeekDelayedPress(this, view, item), BoxConstants.DELAY_MS);
        } else {
            onAliquotReleased(item);
        }
    }

    private void onAliquotReleased(Aliquot item)
    {
        // Reaching either bound marks the pressed aliquot as the limit one; any value in between
        // clears the mark.
        if (maxValue == currentValue) {
            setLimitAliquot(item.mAliquotId);
        } else if (minValue == currentValue) {
            setLimitAliquot(item.mAliquotId);
        } else {
            clearLimitAliquot();
        }
        // Report the final value after a short delay
        handler.removeMessages(MSG_SEEK_UPDATE);
        // Removing the pending message first coalesces rapid changes, so several releases within
        // DELAY_MS yield one onValueChanged.
        handler.sendEmptyMessageDelayed(MSG_SEEK_UPDATE, BoxConstants.DELAY_MS);
    }
}
