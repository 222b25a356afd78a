/*
 * Requests config/systime-sync and uses the returned systime to update GlobalDataCache's time
 * difference. When the "read" systime log flag is unset, a response also builds a report through
 * OnlineReportBuilder and marks the flag, so this happens once per stored preference.
 */
package unnamed;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class SystimeSyncTask extends ApiTask {

    private long serverTime;

    public SystimeSyncTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("config/systime-sync");
        name = "systime-sync";
    }

    @Override
    protected void handleResponse(JSONObject json) {
        if (json == null)
            return;
        if (!GlobalPrefs.getInstance().hasSentSystimeLog("read")) {
            OnlineUserActionReport report = new OnlineReportBuilder.ReportBuilder().setType(0x17).setPage("systime-sync").build();
            new OnlineReportBuilder.ExposeLogBuilder(0x11).setReport(report).build();
            GlobalPrefs.getInstance().markSystimeLogSent("read");
        }
        // serverTime keeps the raw server value; only the value passed to setDiffTime goes through
        // toLocalTime.
        serverTime = json.optLong("systime", 0);
        if (serverTime > 0) {
            GlobalDataCache.setDiffTime(TimeUtils.toLocalTime(serverTime));
        }
    }
}
