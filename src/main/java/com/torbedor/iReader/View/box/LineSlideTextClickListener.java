/*
 * Turns a click on any view it is attached to into onSlideClick on the owning Line_SlideText,
 * passing that Line_SlideText rather than the clicked view. The listener is read on each click,
 * and a null one drops the event.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LineSlideTextClickListener implements View.OnClickListener {
    final Line_SlideText text;

    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        if (text.slideClickListener != null) {
            text.slideClickListener.onSlideClick(text);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    LineSlideTextClickListener(Line_SlideText line_slidetext)
    {
        text = line_slidetext;
    }
}
