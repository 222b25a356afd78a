/*
 * A switch entry for LogUtils debug logging: it starts from isDebugEnabled, and each change
 * updates LogUtils and GlobalPrefs together.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.GlobalPrefs;
import unnamed.LogUtils;
import unnamed.ToastUtil2;

public class LogcatTest extends SwitchableTest {
    private static final long serialVersionUID = -7854815091852595124L;

    @Override
    public String id() {
        return "android_log";
    }

    @Override
    public String name() {
        return "Android Logcat";
    }

    @Override
    protected boolean checkedInitially() {
        // Only LogUtils is read for the initial position; GlobalPrefs is not consulted here.
        return LogUtils.isDebugEnabled();
    }

    @Override
    protected void onCheckChange(YdSwitchButton button, boolean isChecked) {
        if (isChecked) {
            ToastUtil2.show("Logcat 开启！", true);
        } else {
            ToastUtil2.show("Logcat 关闭！", true);
        }
        LogUtils.setDebugEnabled(isChecked);
        // The same value goes to GlobalPrefs.setYdLogEnabled so it stays in step with the LogUtils
        // setting.
        GlobalPrefs.getInstance().setYdLogEnabled(isChecked);
    }
}
