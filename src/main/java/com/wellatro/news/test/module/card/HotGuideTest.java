/*
 * Lets a tester pick the bucket of ApiHot2HomepageExperiment from a list of labels and shows the
 * bucket currently in effect.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.ApiHot2HomepageExperiment;
import unnamed.ExperimentManager;
import unnamed.OptionPickerDialog;
import unnamed.ToastUtil2;

public class HotGuideTest extends ClickableTest {
    private static final long serialVersionUID = -2098308442626081956L;

    @Override
    public String id() {
        return "HOT_GUIDE";
    }

    @Override
    public String name() {
        return "Hot Guide";
    }

    @Override
    protected void onClick(View v) {
        // Array positions double as mode indices: the picked position goes to setMode, and
        // getModeIndex is read back as a position into this array, so it must stay within 0 to 6.
        String[] groups = {"常驻按钮", "信息流引导浮层", "闪闪的红点", "信息流新闻浮层", "正文页浮层", "下拉跳转推荐", "什么都没有"};
        OptionPickerDialog dialog = new OptionPickerDialog(v.getContext(), groups);
        dialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int which, String option) {
                // which is the chosen position, e.g. picking the third label passes 2 as the mode.
                ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class).setMode(which);
            }
        });
        dialog.show();
        // Read in the same onClick call that opened the dialog, so it shows the mode before this
        // click's selection callback has run.
        ToastUtil2.show("当前bucket：" + groups[ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class).getModeIndex()], true);
    }
}
