/*
 * Static helpers that send profile-tab user action reports through UserActionReporter: one for a
 * type click and one for a line being shown. Both tag the report with the my-group source id.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

public class NaviProfileReporter {
    /**
     * actionId is sent as the doc id and actionType as the ctype, while typeId goes into the
     * context strings.
     */
    public static void reportTypeClick(String typeId, String actionId,String actionType) {
        new UserActionReporter.ActionBuilder(2502).
                setPage(202).
                setCard(851).
                addContextString("type_id", typeId).
                setGroupFromId(Group.FROMID_MY).
                setCtype(actionType).
                setDocId(actionId).send();
    }

    public static void reportLineShow(NaviProfileLineData lineData) {
        // Null lines are ignored. A line with a non-empty collection list is reported under card
        // 851, the same card type clicks use, and any other line under card 850. Both cases send
        // the group id, action type and channel id as context.
        if (lineData == null) return;
        if (lineData.getCollections() != null && !lineData.getCollections().isEmpty()) {
            new UserActionReporter.ActionBuilder(2501).
                    setPage(202).
                    setCard(851).
                    addContextString("type_id", lineData.getGroupId()).
                    addContextString("action_type", lineData.getActionType()).
                    addContextString("target_id", lineData.getChannelId()).
                    setGroupFromId(Group.FROMID_MY).send();
        } else {
            new UserActionReporter.ActionBuilder(2501).
                    setPage(202).
                    setCard(850).
                    addContextString("type_id", lineData.getGroupId()).
                    addContextString("action_type", lineData.getActionType()).
                    addContextString("target_id", lineData.getChannelId()).
                    setGroupFromId(Group.FROMID_MY).send();
        }
    }
}
