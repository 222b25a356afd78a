/*
 * Parses whether a splash interest-choice screen is enabled and which UI type it uses, and
 * prepares DeepShareController for some types. UI types 5 to 8 reset that controller, while type 9
 * registers six birth-year interest entries in it; other types only store the values. These steps
 * run on every parse that matches, so repeated parses repeat them.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashInterestConfig implements Experiment {
    private boolean enabled;
    private int uiType;

    @Override
    public String getKey() {
        return "splash_interest_choice";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        // Any nonzero "enable" value counts as on; a missing key reads as 0, which is off.
        enabled = params.optInt("enable") != 0;
        uiType = params.optInt("ui_type");
        if (enabled && (uiType == 5 || uiType == 6 || uiType == 7 || uiType == 8)) {
            DeepShareController.getInstance().reset();
        }

        if (enabled && uiType == 9) {
            addBirthYearInterests();
        }
    }

    @Override
    public synchronized void reset() {
        enabled = false;
        uiType = 0;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized int getUiType() {
        return uiType;
    }

    /**
     * Builds six entries whose ids are year ranges, such as 1960_1970, and adds the same list
     * under three index pairs: (0,0), (0,1) and (0,2).
     */
    private void addBirthYearInterests() {
        List<InterestBean> list = new ArrayList<>();

        InterestBean b1 = new InterestBean();
        b1.setId("1960_1970");
        b1.setContent("60\u540e");

        InterestBean b2 = new InterestBean();
        b2.setId("1970_1980");
        b2.setContent("70\u540e");

        InterestBean b3 = new InterestBean();
        b3.setId("1980_1990");
        b3.setContent("80\u540e");

        InterestBean b4 = new InterestBean();
        b4.setId("1990_1995");
        b4.setContent("90\u540e");

        InterestBean b5 = new InterestBean();
        b5.setId("1995_2000");
        b5.setContent("95\u540e");

        InterestBean b6 = new InterestBean();
        b6.setId("2000_2005");
        b6.setContent("00\u540e");

        list.add(b1);
        list.add(b2);
        list.add(b3);
        list.add(b4);
        list.add(b5);
        list.add(b6);

        DeepShareController.getInstance().addInterests(0, 0, list);
        DeepShareController.getInstance().addInterests(0, 1, list);
        DeepShareController.getInstance().addInterests(0, 2, list);
    }
}
