package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar with step buttons and a value text. Its value is the bar's progress plus
 * progressBase, at most progressLimit; once the user stops moving the bar or pressing a step,
 * seekListener hears the settled value.
 */
public class Line_SeekBar extends LinearLayout {

    /**
     * Told the settled value of the bar and its limit.
     */
    public interface SeekListener {
        void onSeek(Line_SeekBar bar, int value, int limit);
    }

    /**
     * Must equal the case handled in LineSeekBarHandler.
     */
    private static final int MSG_SEEK_UPDATE = 2;

    SeekBar seekBar;
    SeekListener seekListener;
    int progressBase;
    int progressLimit;
    private final TextView valueView;
    private final Handler handler = new LineSeekBarHandler(this);

    public Line_SeekBar(Context context) {
        this(context, null);
    }

    public Line_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new LineSeekBarChangeListener(this));
        valueView = new TextView(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView);
    }

    void refreshValue() {
        valueView.setText(String.valueOf(seekBar.getProgress() + progressBase));
    }

    void onTrackingStopped() {
        handler.removeMessages(MSG_SEEK_UPDATE);
        handler.sendEmptyMessage(MSG_SEEK_UPDATE);
    }

    static void dispatchAliquotClicked(Line_SeekBar bar, Aliquot item) {
        bar.step(item);
        bar.onTrackingStopped();
    }

    /**
     * A step repeats while its button stays pressed; the settled value is reported when it is let
     * go.
     */
    static void dispatchAliquotPressed(Line_SeekBar bar, View view, Aliquot item) {
        bar.step(item);
        if (view.isPressed() && view.isEnabled()) {
            bar.handler.postDelayed(new LineSeekBarDelayedPress(bar, view, item), BoxConstants.DELAY_MS);
        } else {
            bar.onTrackingStopped();
        }
    }

    private void step(Aliquot item) {
        seekBar.setProgress(seekBar.getProgress() + item.mAliquotValue);
        refreshValue();
    }
}
