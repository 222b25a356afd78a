/*
 * Makes a click on the row flip its switch. The flip goes through setChecked, so any
 * checked-change listener on switchView fires just as it would for a direct toggle.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LineSwitchCompatClickListener implements View.OnClickListener
{
    final Line_SwitchCompat compat;

    @Override
    public void onClick(View view)
    {
         NBSActionInstrumentation.onClickEventEnter(view,this);
        compat.switchView.setChecked(!compat.switchView.isChecked());
        NBSActionInstrumentation.onClickEventExit();
    }

    LineSwitchCompatClickListener(Line_SwitchCompat line_switchcompat)
    {
        compat = line_switchcompat;
    }
}
