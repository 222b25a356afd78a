/*
 * A clickable debug-menu entry that starts scanning through ActivityResultDispatcher.startScan,
 * passing it the Activity that hosts the clicked view.
 */
package com.wellatro.news.test.module.plugin;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.ActivityResultDispatcher;

@NBSInstrumented
public class ScanTest extends ClickableTest {
    private static final long serialVersionUID = -6560564025693117605L;

    @Override
    public String id() {
        return "scan";
    }

    @Override
    public String name() {
        return "扫一扫";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The cast requires the view's context to be an Activity itself. A wrapped context or an
        // application context would throw ClassCastException here.
        ActivityResultDispatcher.startScan((Activity) v.getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}
