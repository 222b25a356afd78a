/*
 * A deprecated switch entry for verbose network logging; its start position comes from the
 * enabled_network_verbose_log key in KeyValueStore, and changes go to
 * NetworkLogManager.setVerboseEnabled.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.KeyValueStore;
import unnamed.NetworkLogManager;
import unnamed.ToastUtil2;

@Deprecated
public class NetLogTest extends SwitchableTest {
    private static final long serialVersionUID = -7854815091852595124L;

    @Override
    public String id() {
        return "net_log";
    }

    @Override
    public String name() {
        return "网络日志 @Deprecated";
    }

    @Override
    protected boolean checkedInitially() {
        // Reads the stored key directly rather than asking NetworkLogManager for its current
        // state.
        return KeyValueStore.getBoolean("enabled_network_verbose_log");
    }

    @Override
    protected void onCheckChange(YdSwitchButton button, boolean isChecked) {
        // Both toasts state that the change only takes effect after the process restarts.
        if (isChecked) {
            ToastUtil2.show("网络日志上报已打开(重启进程有效) ", true);
        } else {
            ToastUtil2.show("网络日志上报已关闭(重启进程有效)", true);
        }

        NetworkLogManager.getInstance().setVerboseEnabled(isChecked);
    }
}
