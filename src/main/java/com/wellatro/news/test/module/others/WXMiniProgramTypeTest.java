/*
 * A clickable debug-menu entry that flips WeiXinShareData.config.type between 0 and 2. A toast
 * then tells the user which type is now set.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.ToastUtil2;
import unnamed.WeiXinShareData;

/**
 * 在测试版（2）和正式版（0）之间切换微信小程序类型
 */
@NBSInstrumented
public class WXMiniProgramTypeTest extends ClickableTest {
    @Override
    protected void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only an exact 0 moves to 2. Any other value, such as 2 or an unexpected 5, is reset to
        // 0.
        if (0 == WeiXinShareData.config.type) {
            WeiXinShareData.config.type = 2;
            ToastUtil2.show(v.getContext(), "修改为测试版", 0);
        } else {
            WeiXinShareData.config.type = 0;
            ToastUtil2.show(v.getContext(), "修改为正式版", 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public String id() {
        return "wx_mini_program_type";
    }

    @Override
    public String name() {
        return "微信小程序类型";
    }
}
