package unnamed;

import android.util.Log;

import com.wellatro.news.tasks.BaseTask;

import java.util.Arrays;

/**
 * Reports user actions on cards, pushes, shares and pages for the app's statistics. The reports
 * are analytics only: they are written to the debug log and go nowhere else. A reporter is a task,
 * so a callback given to it is told when the report has run.
 */
public class ActionReporter extends BaseTask {

    private static final String TAG = "ActionReporter";

    private static volatile ActionReporter instance;

    public ActionReporter(TaskCallback callback) {
        super(callback);
    }

    /** The reporter of the app-wide reports (app launch, session reset). */
    public static ActionReporter getInstance() {
        if (instance == null) {
            synchronized (ActionReporter.class) {
                if (instance == null) {
                    instance = new ActionReporter(null);
                }
            }
        }
        return instance;
    }

    static void record(String action, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, action + " " + Arrays.deepToString(args));
        }
    }

    @Override
    protected void run() {
        requestCode = 0;
    }

    /** Runs the report. */
    public void send() {
        dispatch();
    }

    public void flush() {
        dispatch();
    }

    public void reset() {
        record("reset");
    }

    public void reportAppLaunch() {
        record("appLaunch");
    }

    // ---- one-off reports

    public static void report(Object... args) {
        record("report", args);
    }

    public static void reportAction(Object... args) {
        record("action", args);
    }

    public static void reportCancelAction(Object... args) {
        record("cancelAction", args);
    }

    public static void reportClick(Object... args) {
        record("click", args);
    }

    public static void reportClickWithKeywords(Object... args) {
        record("clickWithKeywords", args);
    }

    public static void reportFavorite(Object... args) {
        record("favorite", args);
    }

    public static void reportPage(Object... args) {
        record("page", args);
    }

    // ---- what this reporter reports when it runs

    public ActionReporter setCard(Object card) {
        record("card", card);
        return this;
    }

    public ActionReporter setCardInfo(Object... args) {
        record("cardInfo", args);
        return this;
    }

    public ActionReporter reportCardClick(Object... args) {
        record("cardClick", args);
        return this;
    }

    public ActionReporter setClickInfo(Object... args) {
        record("clickInfo", args);
        return this;
    }

    public ActionReporter setAction(Object... args) {
        record("action", args);
        return this;
    }

    public ActionReporter setParams(Object... args) {
        record("params", args);
        return this;
    }

    public ActionReporter setReportData(Object... args) {
        record("reportData", args);
        return this;
    }

    public ActionReporter addBusinessInfo(Object... args) {
        record("businessInfo", args);
        return this;
    }

    public ActionReporter setShareParams(Object... args) {
        record("shareParams", args);
        return this;
    }

    public ActionReporter reportCard(Object... args) {
        record("shareCard", args);
        return this;
    }

    public ActionReporter reportGroup(Object... args) {
        record("shareGroup", args);
        return this;
    }

    public ActionReporter reportOther(Object... args) {
        record("shareOther", args);
        return this;
    }

    public ActionReporter reportPictureView(Object... args) {
        record("pictureView", args);
        return this;
    }

    public ActionReporter reportCardDuration(Object... args) {
        record("cardDuration", args);
        return this;
    }

    public ActionReporter reportDocDuration(Object... args) {
        record("docDuration", args);
        return this;
    }

    public ActionReporter reportFendaDuration(Object... args) {
        record("fendaDuration", args);
        return this;
    }

    public ActionReporter reportPushClick(Object... args) {
        record("pushClick", args);
        return this;
    }

    public ActionReporter reportPushChannel(Object... args) {
        record("pushChannel", args);
        return this;
    }

    public ActionReporter setPushDoc(Object... args) {
        record("pushDoc", args);
        return this;
    }

    public ActionReporter setPushSubDoc(Object... args) {
        record("pushSubDoc", args);
        return this;
    }

    public ActionReporter setPushInfo(Object... args) {
        record("pushInfo", args);
        return this;
    }

    public ActionReporter setChannel(Object... args) {
        record("channel", args);
        return this;
    }

    public ActionReporter setChannels(Object... args) {
        record("channels", args);
        return this;
    }

    public ActionReporter setChannelFromId(String fromId) {
        record("channelFromId", fromId);
        return this;
    }

    public ActionReporter setFromId(String fromId) {
        record("fromId", fromId);
        return this;
    }

    public ActionReporter setContent(String content) {
        record("content", content);
        return this;
    }

    public ActionReporter setDocId(String docId) {
        record("docId", docId);
        return this;
    }

    public ActionReporter setPage(String page) {
        record("page", page);
        return this;
    }

    public ActionReporter setPageName(String pageName) {
        record("pageName", pageName);
        return this;
    }
}
