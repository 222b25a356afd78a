/*
 * A clickable debug-menu entry that builds a DownLoadDialog on the clicked view's context and
 * shows it. It then sets the dialog's progress to 50, so the dialog can be looked at in a half-way
 * state.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

@NBSInstrumented
public class ShowDownloadDialogTest extends ClickableTest {
    private static final long serialVersionUID = -2886981690597997718L;

    @Override
    public String id() {
        return "showDownloadDialog";
    }

    @Override
    public String name() {
        return "Show Download Dialog";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        DownLoadDialog dialog = new DownLoadDialog(v.getContext());
        dialog.show();
        // Progress is set after show(), so it is applied to a dialog that is already on screen.
        dialog.setProgress(50.0F);
        NBSActionInstrumentation.onClickEventExit();
    }
}
