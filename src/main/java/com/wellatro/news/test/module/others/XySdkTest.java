/*
 * A switch entry in the debug menu that shows and sets whether the XySdkHelper SDK is enabled. The
 * helper itself stores the opposite, a disabled flag.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ToastUtil2;
import unnamed.XySdkHelper;

public class XySdkTest extends SwitchableTest {
    private static final long serialVersionUID = 1863302885277274679L;

    @Override
    public String id() {
        return "xysdk";
    }

    @Override
    public String name() {
        return "星域SDK";
    }

    @Override
    protected boolean checkedInitially() {
        return !XySdkHelper.disabled;
    }

    @Override
    protected void onCheckChange(YdSwitchButton button, boolean checked) {
        // Both directions invert. Checked gives setDisabled(false) and a toast of "enable XYsdk";
        // unchecked gives setDisabled(true) and "disable XYsdk".
        XySdkHelper.setDisabled(!checked);
        ToastUtil2.show(button.getContext(), (checked?"enable":"disable")+ " XYsdk");
    }
}
