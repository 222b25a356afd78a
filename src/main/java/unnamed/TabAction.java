/*
 * Parses a bottom-tab action's JSON into BottomTabAction.BottomTabData, with the tab name and a
 * from_id.
 */
package unnamed;

import org.json.JSONObject;

public class TabAction implements ActionRequest {

    private JSONObject json;

    @Override
    public ActionData getData() {
        return parseTabParams();
    }

    public TabAction(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    public BottomTabAction.BottomTabData parseTabParams() {
        BottomTabAction.BottomTabData bottomTabData = new BottomTabAction.BottomTabData();
        // Missing keys become "" through optString; a null JSON leaves both fields unset.
        if (json != null) {
            bottomTabData.tab = json.optString("tab");
            bottomTabData.fromId = json.optString("from_id");
        }
        return bottomTabData;
    }
}
