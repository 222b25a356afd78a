/*
 * Shows a test as a switch row: the name on the left and a YdSwitchButton on the right. The
 * subclass decides the starting state and reacts to each toggle. The row is rebuilt from
 * checkedInitially every time, so any state that must persist has to be kept by the subclass.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdSwitchButton;

/**
 * A test shown as its name beside an on/off switch. The switch starts at checkedInitially and
 * each change goes to onCheckChange.
 */
public abstract class SwitchableTest extends AbsTest {
    private static final long serialVersionUID = 1L;

    protected abstract boolean checkedInitially();

    protected abstract void onCheckChange(YdSwitchButton button, boolean isChecked);

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels, e.g. 45 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(name());
        // Width 0 with weight 1 lets the name take the spare width, which pushes the switch to the
        // right edge.
        layout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        final YdSwitchButton switchButton = new YdSwitchButton(context);
        // The state is set before the listener exists, so the starting value never reaches
        // onCheckChange.
        switchButton.setChecked(checkedInitially());
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the captured switch, typed as YdSwitchButton, rather than the
                // CompoundButton the framework hands over.
                onCheckChange(switchButton, isChecked);
            }
        });
        layout.addView(switchButton);
        return layout;
    }
}
