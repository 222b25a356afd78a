/*
 * A switch entry bound to LogUtils trace logging: its starting position is read from
 * LogUtils.isTraceEnabled, and each change is written back with setTraceEnabled.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.LogUtils;
import unnamed.ToastUtil2;

public class FileLogTest extends SwitchableTest {
    private static final long serialVersionUID = -5954305218676382556L;

    @Override
    public String id() {
        return "offline_log";
    }

    @Override
    public String name() {
        return "文件持久化日志";
    }

    @Override
    protected boolean checkedInitially() {
        return LogUtils.isTraceEnabled();
    }

    @Override
    protected void onCheckChange(YdSwitchButton button, boolean isChecked) {
        // The toast reports the new state first, then the setting is applied below for both
        // branches.
        if (isChecked) {
            ToastUtil2.show("日志写入文件--开启！", true);
        } else {
            ToastUtil2.show("日志写入文件--关闭！", true);
        }
        LogUtils.setTraceEnabled(isChecked);
    }
}
