/*
 * Forwards a click on an item view of an AliquotLinearLayout_EX to that layout's
 * itemClickListener, passing the view and the AliquotItem held in the view's tag. With no listener
 * set, the click is dropped. A tag of another type makes the cast throw.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AliquotItem;

@NBSInstrumented
class AliquotLinearLayoutClickListener implements View.OnClickListener
{
    final AliquotLinearLayout_EX layout;
    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(view, (AliquotItem) view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    AliquotLinearLayoutClickListener(AliquotLinearLayout_EX aliquotlinearlayout_ex)
    {
        layout = aliquotlinearlayout_ex;
    }
}
