package com.torbedor.iReader.View.box;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row with a title and a switch; a tap anywhere on the row flips the switch, and
 * checkListener hears each change.
 */
public class Line_SwitchCompat extends LinearLayout {

    /**
     * Told when the row's switch changes.
     */
    public interface CheckListener {
        void onCheck(Line_SwitchCompat view, boolean checked);
    }

    final SwitchCompat switchView;
    CheckListener checkListener;
    private final TextView titleView;

    public Line_SwitchCompat(Context context) {
        this(context, null);
    }

    public Line_SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        switchView = new SwitchCompat(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(switchView);
        switchView.setOnCheckedChangeListener(new LineSwitchCompatCheckListener(this));
        setOnClickListener(new LineSwitchCompatClickListener(this));
    }
}
