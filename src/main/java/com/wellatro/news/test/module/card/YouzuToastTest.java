/*
 * Toggles the static YouzuFeedAdManager.debugEnabled flag on each click and shows a toast naming
 * the new state.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ToastUtil2;
import unnamed.YouzuFeedAdManager;

public class YouzuToastTest extends ClickableTest {
    private static final long serialVersionUID = -1952626631549308665L;

    @Override
    protected void onClick(View v) {
        // The flag is static, so the toggle is shared by every reader of it; e.g. false becomes
        // true with the "已打开" toast, and the next click turns it back to false.
        if (YouzuFeedAdManager.debugEnabled) {
            ToastUtil2.show("已关闭", true);
            YouzuFeedAdManager.debugEnabled = false;
        } else {
            ToastUtil2.show("已打开", true);
            YouzuFeedAdManager.debugEnabled = true;
        }
    }

    @Override
    public String id() {
        return "YouzuToastTest";
    }

    @Override
    public String name() {
        return "游族日志Toast开关";
    }
}
