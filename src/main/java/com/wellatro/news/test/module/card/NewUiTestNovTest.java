/*
 * Lets a tester switch the NewUiTestExperiment UI style among 1 to 4 and, in one callback, pushes
 * the same number into card styling and the ad configuration.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AdConfig2;
import unnamed.AdListPaddingHelper;
import unnamed.CardStyleManager;
import unnamed.ExperimentManager;
import unnamed.NewUiTestExperiment;
import unnamed.OptionPickerDialog;

public class NewUiTestNovTest extends ClickableTest {
    private static final long serialVersionUID = -2222910275451680782L;

    @Override
    public String id() {
        return "NEWUITEST_NOV";
    }

    @Override
    public String name() {
        return "New Ui Test Nov";
    }

    @Override
    protected void onClick(View v) {
        // Labels are parsed with Integer.valueOf, so each must be a decimal number; picking "3"
        // sets style 3 in both the experiment and AdConfig2.
        String[] groups = {"1", "2", "3", "4"};
        OptionPickerDialog dialog = new OptionPickerDialog(v.getContext(), groups);
        dialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int which, String option) {
                ExperimentManager.getInstance().getExperiment(NewUiTestExperiment.class).setUiStyle(Integer.valueOf(option));
                // The card style flag and the ad list night-mode padding are refreshed after the
                // experiment style is set, all within the same selection.
                CardStyleManager.getInstance().refreshNewStyleFlag();
                AdConfig2.getInstance().setStyle(Integer.valueOf(option));
                AdListPaddingHelper.getInstance().refreshNightMode();
            }
        });
        dialog.show();
    }
}
