/*
 * A clickable debug-menu entry that starts TestMiguTvActivity with an explicit intent built on the
 * clicked view's context.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestMiguTvActivity;
import com.wellatro.news.test.module.ClickableTest;

@NBSInstrumented
public class MiguTvTest extends ClickableTest {
    private static final long serialVersionUID = 5721768138385499403L;

    @Override
    public String id() {
        return "migu";
    }

    @Override
    public String name() {
        return "m咪咕 O(∩_∩)O";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent(v.getContext(), TestMiguTvActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is set, so this start relies on the view's context being an
        // Activity.
        v.getContext().startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
