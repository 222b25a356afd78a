/*
 * Routes a click on an aliquot view of a Line_Aliquots to its selectListener, passing the view and
 * the Aliquot stored as the view's tag. The listener field is read on each click, so replacing it
 * later takes effect, and a null listener drops the click.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LineAliquotsClickListener implements View.OnClickListener
{
    final Line_Aliquots aliquots;
    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        if (aliquots.selectListener != null) {
            aliquots.selectListener.onAliquotClick(view, (Aliquot) view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    LineAliquotsClickListener(Line_Aliquots aliquots)
    {
        this.aliquots = aliquots;
    }
}
