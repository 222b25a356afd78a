/*
 * A clickable debug-menu entry that launches the zhiboplug plugin's MainActivity through RePlugin,
 * using an explicit class name on a new task.
 */
package com.wellatro.news.test.module.plugin;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.test.module.ClickableTest;

@NBSInstrumented
public class ZhiboTest extends ClickableTest {
    private static final long serialVersionUID = 5721768138385499403L;

    @Override
    public String id() {
        return "zhibo";
    }

    @Override
    public String name() {
        return "直播";
    }

    @Override
    protected void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the start go through even when the view's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");

        // The plugin name and class passed here must match the package and class set on the intent
        // above, so change them together.
        RePlugin.startActivity(view.getContext(), intent, "zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");
        NBSActionInstrumentation.onClickEventExit();
    }
}
