/*
 * A clickable debug-menu entry that starts UGC short-video capture through UgcCaptureLauncher.
 * CommonUgcReceiverActivity is the class passed to the builder.
 */
package com.wellatro.news.test.module.plugin;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.UgcCaptureLauncher;

/**
 * ugc插件测试
 */
@NBSInstrumented
public class UgcTest extends ClickableTest {
    private static final long serialVersionUID = -1053708089002079979L;

    @Override
    public String id() {
        return "ugc";
    }

    @Override
    public String name() {
        return "ugc拍摄小视频";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The builder needs the hosting Activity, so the view's context must be an Activity
        // itself, or the cast throws ClassCastException.
        new UgcCaptureLauncher.UgcCaptureBuilder((Activity) v.getContext(), CommonUgcReceiverActivity.class).start();
        NBSActionInstrumentation.onClickEventExit();
    }
}
