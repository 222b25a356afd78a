/*
 * Forwards each checked-state change of the switch to the Line_SwitchCompat's checkListener, with
 * that Line_SwitchCompat and the new state. It fires for changes made from code as well as from
 * touch.
 */
package com.torbedor.iReader.View.box;

import android.widget.CompoundButton;

class LineSwitchCompatCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final Line_SwitchCompat compat;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (compat.checkListener != null) {
            compat.checkListener.onCheck(compat, isChecked);
        }
    }

    LineSwitchCompatCheckListener(Line_SwitchCompat line_switchcompat)
    {
        compat = line_switchcompat;
    }
}
