/*
 * A switch entry in the debug menu bound to the static FeatureFlags.enabled field. The switch
 * starts from the field's current value, and each toggle writes the new state straight back to it.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.FeatureFlags;

public class TuJiTest extends SwitchableTest {

    private static final long serialVersionUID = 1863302885277274679L;

    @Override
    public String id() {
        return "tuji";
    }

    @Override
    public String name() {
        return "图集新样式";
    }

    @Override
    protected boolean checkedInitially() {
        return FeatureFlags.enabled;
    }

    @Override
    protected void onCheckChange(YdSwitchButton button, boolean checked) {
        FeatureFlags.enabled = checked;
    }
}
