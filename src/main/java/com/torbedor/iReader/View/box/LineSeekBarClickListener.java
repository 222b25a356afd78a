/*
 * Passes a tap on an aliquot view to the owning Line_SeekBar through its static
 * dispatchAliquotClicked hook, with the Aliquot held in the view's tag. A tag of another type
 * makes the cast throw.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LineSeekBarClickListener implements View.OnClickListener
{
    final Line_SeekBar bar;

    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        Aliquot item = (Aliquot) view.getTag();
        Line_SeekBar.dispatchAliquotClicked(bar, item);
        NBSActionInstrumentation.onClickEventExit();
    }

    LineSeekBarClickListener(Line_SeekBar line_seekbar)
    {
        bar = line_seekbar;
    }
}
