/*
 * Writes each report as one debug log line through the static record method, which builds its text
 * only when the ActionReporter tag is loggable at debug level, so nothing is formatted when that
 * level is off. The static report methods and the chained setters both go through record at the
 * moment they are called; run itself only sets requestCode. An instance is a BaseTask, and send
 * and flush both hand it to BaseTask's dispatch. The getters answer AppInfoProvider from the app's
 * caches and helpers, the Android Build fields and the runtime, with no state of their own.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wellatro.news.tasks.BaseTask;

import java.util.Arrays;

/**
 * Reports user actions on cards, pushes, shares and pages for the app's statistics. The reports
 * are analytics only: they are written to the debug log and go nowhere else. A reporter is a task,
 * so a callback given to it is told when the report has run. The app-wide reporter is also what
 * the report helpers ask about the app, the device, the user and the network (AppInfoProvider).
 */
public class ActionReporter extends BaseTask implements AppInfoProvider {

    /**
     * Also the tag given to Log.isLoggable, so the device's debug level for it decides whether any
     * report is written.
     */
    private static final String TAG = "ActionReporter";

    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * reporter.
     */
    private static volatile ActionReporter instance;

    public ActionReporter(TaskCallback callback) {
        super(callback);
    }

    /** The reporter of the app-wide reports (app launch, session reset). */
    public static ActionReporter getInstance() {
        if (instance == null) {
            synchronized (ActionReporter.class) {
                if (instance == null) {
                    // Built without a callback, so the shared reporter has no one to tell when it
                    // runs.
                    instance = new ActionReporter(null);
                }
            }
        }
        return instance;
    }

    /**
     * Arguments are printed with Arrays.deepToString, so nested arrays show their contents:
     * record("x", new Object[]{"a", 1}) writes "x [a, 1]", and record("reset") with no arguments
     * writes "reset []".
     */
    static void record(String action, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, action + " " + Arrays.deepToString(args));
        }
    }

    @Override
    protected void run() {
        // Only resets requestCode, a BaseTask field; the reported values were already logged by
        // the setters, not here.
        requestCode = 0;
    }

    /** Runs the report. */
    public void send() {
        // Same as flush: both call BaseTask's dispatch.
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
        // A single object is wrapped in a one-element array, so the line reads "card [...]"; it is
        // logged now and this reporter is returned for chaining.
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
        // Shares the "action" label with the static reportAction, so the two are not told apart in
        // the log.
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

    /**
     * The share-report methods log under labels that differ from their names: reportCard,
     * reportGroup and reportOther write "shareCard", "shareGroup" and "shareOther".
     */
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
        // A null id still writes a line, as "channelFromId [null]".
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

    // ---- what the reports say about the app, the device, the user and the network

    @Override
    public String getUserId() {
        // Reads the account from GlobalDataCache on every call; String.valueOf turns the id into
        // text.
        return String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    @Override
    public String getBucketId() {
        // The bucket number from ExperimentManager, turned into text on every call.
        return String.valueOf(ExperimentManager.getInstance().getBucketId());
    }

    @Override
    public String getMacId() {
        return DeviceInfo.getMac();
    }

    @Override
    public String getUdid() {
        return DeviceInfo.getUdid();
    }

    @Override
    public String getAndroidId() {
        return DeviceInfo.getAndroidId();
    }

    @Override
    public String getAndroidAdvertisingId() {
        return DeviceInfo.getAaid();
    }

    @Override
    public String getUniqueDeviceIdentifier() {
        // Same value as getUdid: both read DeviceInfo.getUdid.
        return DeviceInfo.getUdid();
    }

    @Override
    public String getOpenAnonymousDeviceIdentifier() {
        return DeviceInfo.getOaid();
    }

    @Override
    public String getVenderAnonymousDeviceIdentifier() {
        return DeviceInfo.getVaid();
    }

    @Override
    public String getApplicationAnonymousDeviceIdentifier() {
        // Same value as getAndroidAdvertisingId: both read DeviceInfo.getAaid.
        return DeviceInfo.getAaid();
    }

    @Override
    public String getAppId() {
        return CommonBusinessModule.getInstance().getReferrer();
    }

    @Override
    public String getDistributionChannel() {
        return ChannelUtils.getChannel();
    }

    @Override
    public String getApkMetaChannel() {
        return ChannelUtils.getMetaChannel();
    }

    /** The version the API calls carry as "cv". */
    @Override
    public String getBundleVersion() {
        return ChannelUtils.getExtraInfo();
    }

    /** The version code of this build (the one the startup screen records). */
    @Override
    public int getBuildNumber() {
        return 53201;
    }

    /** 1: Android, as the API calls' "platform". */
    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public String getOperatingSystem() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getDeviceName() {
        return Build.MODEL;
    }

    /** The store the app was installed from: its distribution channel. */
    @Override
    public String getMarket() {
        // Same value as getDistributionChannel: both read ChannelUtils.getChannel.
        return ChannelUtils.getChannel();
    }

    @Override
    public int getScreenWidth() {
        return DensityUtil.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return DensityUtil.getScreenHeight();
    }

    @Override
    public float getScreenDensity() {
        return DensityUtil.getDensity();
    }

    @Override
    public int getProcessorCount() {
        // The processors the Java runtime can use right now; the count can change while the app
        // runs.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The device clock corrected by the stored difference to the server's clock. */
    @Override
    public long getTimestampMs() {
        // Example: a device clock of 1,000,000 ms plus a stored difference of 2,500 ms gives
        // 1,002,500; a negative difference moves the time back.
        return System.currentTimeMillis() + GlobalDataCache.getDiffTime();
    }

    @Override
    public long getLocalRequestTimeMs() {
        // The raw device clock, without the server correction that getTimestampMs adds.
        return System.currentTimeMillis();
    }

    @Override
    public int getNetType() {
        return NetTypeUtil.getNetType();
    }

    @Override
    public String getNetName() {
        return CommonBusinessModule.getInstance().getNetworkName();
    }

    @Override
    public String getCarrierName() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Gives an empty string when the system returns no telephony service; getSimOperatorName
        // itself can also be empty, for example with no SIM.
        return tm != null ? tm.getSimOperatorName() : "";
    }

    /** The device's address, as the registered IpAddressProvider reports it. */
    @Override
    public String getSenderIp() {
        // Looks up whichever IpAddressProvider ServiceLocator holds at call time, rather than
        // keeping one.
        return ServiceLocator.get(IpAddressProvider.class).getIpAddress();
    }
}
