/*
 * A clickable debug-menu entry whose click calls WifiInfoSender.send() with no arguments, between
 * the click instrumentation enter and exit calls.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.WifiInfoSender;

@NBSInstrumented
public class SendWifiInfoTest extends ClickableTest {
    private static final long serialVersionUID = 231682774696325626L;

    @Override
    public String id() {
        return "sendWifiInfo";
    }

    @Override
    public String name() {
        return "Send Wifi Info";
    }

    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The click hands everything to the sender; nothing here reads a result or tells the user
        // whether the send worked.
        WifiInfoSender.send();
        NBSActionInstrumentation.onClickEventExit();
    }
}
