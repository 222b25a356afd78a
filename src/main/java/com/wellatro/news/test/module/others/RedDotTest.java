/*
 * A clickable debug-menu entry. Its click calls ActivityCloseHelper.close with the application
 * context and the arguments 10 and true. It then shows a toast built from the test_show_badger
 * string resource.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.ActivityCloseHelper;
import unnamed.ToastUtil2;

@NBSInstrumented
public class RedDotTest extends ClickableTest {
    private static final long serialVersionUID = -9219574888788906301L;

    @Override
    public String id() {
        return "redDotTest";
    }

    @Override
    public String name() {
        return "显示红点";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The application context is passed here rather than the view's context, so the helper
        // gets a context that outlives the screen hosting this entry.
        ActivityCloseHelper.close(v.getContext().getApplicationContext(), 10, true);
        ToastUtil2.show(v.getContext(), v.getContext().getString(R.string.test_show_badger));
        NBSActionInstrumentation.onClickEventExit();
    }
}
