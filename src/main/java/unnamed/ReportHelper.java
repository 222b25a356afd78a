/*
 * Builds the shared header fields of analytics records from one AppInfoProvider held by a lazily
 * created single instance. init stores the provider. Every build and fill method checks for it:
 * the UserAction ones log a debug message when it is missing, and all of them then leave the
 * provider-derived fields unset instead of failing. Records are made in two steps split across
 * threads. createBasicUserAction or createOnlineLog stamps the time on the main thread, and
 * fillUserAction or fillOnlineLog later adds identity, app and network data on a worker thread.
 * createUserAction and fillUserAction also stamp a rawLogId from one process-wide counter.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.wellatro.news.report.protoc.ActionNetwork;
import com.wellatro.news.report.protoc.AppMeta;
import com.wellatro.news.report.protoc.UID;
import com.wellatro.news.report.protoc.UserAction;

import wellatro.data.rawlog.online.nano.OnlineAppMeta;
import wellatro.data.rawlog.online.nano.OnlineLog;
import wellatro.data.rawlog.online.nano.OnlineNetwork;

public final class ReportHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static ReportHelper instance;
    /**
     * Source of every identity, device, app and network value. It is null until init gets a
     * non-null provider, and each public method tolerates that.
     */
    private AppInfoProvider appInfoProvider;
    /**
     * True only after init received a non-null provider; UserActionReporter reads it before
     * deriving the action name.
     */
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    private ReportHelper() {
    }

    /**
     * Checks once without locking for the common case, then again under the class lock, so two
     * threads racing on first use still create a single instance.
     */
    public static ReportHelper getInstance() {
        if (instance == null) {
            synchronized (ReportHelper.class) {
                if (instance == null) {
                    instance = new ReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the provider. Passing null clears a previous one and sets initialized
     * back to false, so later records lose their provider-derived fields.
     */
    public void init(AppInfoProvider appInfoProvider) {
        this.appInfoProvider = appInfoProvider;
        this.initialized = appInfoProvider != null;
        if (this.appInfoProvider == null) {
            LogUtils.logDebug("ReportHelper", "Initialization error. AppInfoProvider can't be null");
        }
    }

    /**
     * Builds a complete record in one call on the calling thread: app meta, user and device ids,
     * timestamp and network from the provider. Log version and a fresh rawLogId are set
     * afterwards, even when there is no provider.
     */
    @NonNull
    public UserAction createUserAction() {
        if (appInfoProvider == null) {
            LogUtils.logDebug("ReportHelper", "Initialization error. ReportHelper should call init first");
        }

        UserAction userAction = new UserAction();
        if (appInfoProvider != null) {
            userAction.appMeta = buildAppMeta();

            userAction.uid = new UID();
            userAction.uid.userId = appInfoProvider.getUserId();
            userAction.uid.deviceId = appInfoProvider.getDeviceId();
            userAction.uid.bucketId = appInfoProvider.getBucketId();
            userAction.uid.macId = appInfoProvider.getMacId();
            userAction.uid.type = 1;
            userAction.actionTimestampMs = appInfoProvider.getTimestampMs();

            ActionNetwork network = new ActionNetwork();
            network.type = appInfoProvider.getNetType();
            network.name = appInfoProvider.getNetName();
            network.carrierName = appInfoProvider.getCarrierName();

            userAction.network = network;
        }
        userAction.logVersion = 6;
        userAction.rawLogId = nextRawLogId();
        return userAction;
    }

    /**
     * Only stamps the action time and leaves the heavier provider lookups to fillUserAction on a
     * worker thread. Without a provider the timestamp stays at its default.
     */
    @MainThread
    @NonNull
    public UserAction createBasicUserAction() {
        if (appInfoProvider == null) {
            LogUtils.logDebug("ReportHelper", "Initialization error. ReportHelper should call init first");
        }
        UserAction userAction = new UserAction();
        if (appInfoProvider != null) {
            userAction.actionTimestampMs = appInfoProvider.getTimestampMs();
        }
        return userAction;
    }

    /**
     * Completes a record started by createBasicUserAction by changing and returning the same
     * object. It sets the same fields as createUserAction except the timestamp, so the time
     * captured at creation is kept. Each call draws a new rawLogId.
     */
    @NonNull
    @WorkerThread
    public UserAction fillUserAction(UserAction userAction) {
        if (appInfoProvider == null) {
            LogUtils.logDebug("ReportHelper", "Initialization error. ReportHelper should call init first");
        }
        if (appInfoProvider != null) {
            userAction.appMeta = buildAppMeta();

            userAction.uid = new UID();
            userAction.uid.userId = appInfoProvider.getUserId();
            userAction.uid.deviceId = appInfoProvider.getDeviceId();
            userAction.uid.bucketId = appInfoProvider.getBucketId();
            userAction.uid.macId = appInfoProvider.getMacId();
            userAction.uid.type = 1;

            ActionNetwork network = new ActionNetwork();
            network.type = appInfoProvider.getNetType();
            network.name = appInfoProvider.getNetName();
            network.carrierName = appInfoProvider.getCarrierName();

            userAction.network = network;
        }
        userAction.logVersion = 6;
        userAction.rawLogId = nextRawLogId();
        return userAction;
    }

    /**
     * Copies the provider's app, device, screen and identifier values into a fresh AppMeta. It
     * returns null without a provider, though both callers only reach it when one is set.
     */
    private AppMeta buildAppMeta() {
        if (appInfoProvider == null) {
            return null;
        }
        AppMeta meta = new AppMeta();
        meta.appId = appInfoProvider.getAppId();
        meta.distributionChannel = appInfoProvider.getDistributionChannel();
        meta.apkMetaChannel = appInfoProvider.getApkMetaChannel();
        meta.bundleVersion = appInfoProvider.getBundleVersion();
        meta.buildNumber = appInfoProvider.getBuildNumber();
        meta.platform = appInfoProvider.getPlatform();
        meta.udid = appInfoProvider.getUdid();
        meta.androidId = appInfoProvider.getAndroidId();
        meta.androidAdvertisingId = appInfoProvider.getAndroidAdvertisingId();
        meta.operatingSystem = appInfoProvider.getOperatingSystem();
        meta.brand = appInfoProvider.getBrand();
        meta.deviceName = appInfoProvider.getDeviceName();
        meta.market = appInfoProvider.getMarket();
        meta.screenWidth = appInfoProvider.getScreenWidth();
        meta.screentHeight = appInfoProvider.getScreenHeight();
        meta.screenDensity = appInfoProvider.getScreenDensity();

        meta.uniqueDeviceIdentifier = appInfoProvider.getUniqueDeviceIdentifier();
        meta.openAnonymousDeviceIdentifier = appInfoProvider.getOpenAnonymousDeviceIdentifier();
        meta.venderAnonymousDeviceIdentifier = appInfoProvider.getVenderAnonymousDeviceIdentifier();
        meta.applicationAnonymousDeviceIdentifier = appInfoProvider.getApplicationAnonymousDeviceIdentifier();
        return meta;
    }

    /**
     * Captures both request times on the main thread; fillOnlineLog adds the rest later without
     * touching them.
     */
    @MainThread
    public OnlineLog createOnlineLog() {
        OnlineLog onlineLog = new OnlineLog();
        if (appInfoProvider != null) {
            onlineLog.requestTimeMs = appInfoProvider.getTimestampMs();
            onlineLog.localRequestTimeMs = appInfoProvider.getLocalRequestTimeMs();
        }
        return onlineLog;
    }

    @WorkerThread
    public OnlineLog fillOnlineLog(OnlineLog onlineLog) {
        if (appInfoProvider != null) {
            // The provider's user id is text. When it is null or not a whole number,
            // Long.parseLong throws, the exception is swallowed and userId keeps its prior value.
            // For example "123" gives 123, while "abc" leaves the field unchanged.
            try {
                onlineLog.userId = Long.parseLong(appInfoProvider.getUserId());
            } catch (Exception ignore) {
            }
            onlineLog.appMeta = buildOnlineAppMeta();
            onlineLog.netType = appInfoProvider.getNetType();
            onlineLog.senderIp = appInfoProvider.getSenderIp();

            OnlineNetwork network = new OnlineNetwork();
            network.netName = appInfoProvider.getNetName();
            network.carrierName = appInfoProvider.getCarrierName();
            onlineLog.netInfo = network;
        }
        return onlineLog;
    }

    /**
     * Same as fillOnlineLog but also sets both request times, for callers that skip
     * createOnlineLog and fill everything in one step. It carries no thread annotation.
     */
    public OnlineLog fillOnlineLogWithTime(OnlineLog onlineLog) {
        if (appInfoProvider != null) {
            try {
                onlineLog.userId = Long.parseLong(appInfoProvider.getUserId());
            } catch (Exception ignore) {
            }
            onlineLog.appMeta = buildOnlineAppMeta();
            onlineLog.requestTimeMs = appInfoProvider.getTimestampMs();
            onlineLog.localRequestTimeMs = appInfoProvider.getLocalRequestTimeMs();
            onlineLog.netType = appInfoProvider.getNetType();
            onlineLog.senderIp = appInfoProvider.getSenderIp();

            OnlineNetwork network = new OnlineNetwork();
            network.netName = appInfoProvider.getNetName();
            network.carrierName = appInfoProvider.getCarrierName();
            onlineLog.netInfo = network;
        }
        return onlineLog;
    }

    /**
     * Online counterpart of buildAppMeta with a different field set. It adds device, bucket and
     * mac ids and processor count, and drops apkMetaChannel, buildNumber, udid and market.
     * platform and clientType are fixed to 1 rather than read from the provider.
     */
    private OnlineAppMeta buildOnlineAppMeta() {
        if (appInfoProvider == null) {
            return null;
        }
        OnlineAppMeta meta = new OnlineAppMeta();
        meta.appId = appInfoProvider.getAppId();
        meta.distributionChannel = appInfoProvider.getDistributionChannel();
        meta.bundleVersion = appInfoProvider.getBundleVersion();
        meta.deviceId = appInfoProvider.getDeviceId();
        meta.platform = 1;
        meta.clientType = 1;
        meta.bucketId = appInfoProvider.getBucketId();
        meta.androidId = appInfoProvider.getAndroidId();
        meta.androidAdvertisingId = appInfoProvider.getAndroidAdvertisingId();
        meta.deviceName = appInfoProvider.getDeviceName();
        meta.brand = appInfoProvider.getBrand();
        meta.screenDensity = appInfoProvider.getScreenDensity();
        meta.processorCount = appInfoProvider.getProcessorCount();
        meta.screenWidth = appInfoProvider.getScreenWidth();
        meta.screenHeight = appInfoProvider.getScreenHeight();
        meta.operatingSystem = appInfoProvider.getOperatingSystem();
        meta.imei = appInfoProvider.getDeviceId(); //not a right imei
        meta.macId = appInfoProvider.getMacId();

        meta.uniqueDeviceIdentifier = appInfoProvider.getUniqueDeviceIdentifier();
        meta.openAnonymousDeviceIdentifier = appInfoProvider.getOpenAnonymousDeviceIdentifier();
        meta.venderAnonymousDeviceIdentifier = appInfoProvider.getVenderAnonymousDeviceIdentifier();
        meta.applicationAnonymousDeviceIdentifier = appInfoProvider.getApplicationAnonymousDeviceIdentifier();
        return meta;
    }

    /**
     * 按单调递增的规则生成logid
     */
    private static Long lastRawLogId = 0L;

    /**
     * Returns ids that strictly increase within the process. The first call seeds the counter with
     * the current time in milliseconds, say T, and later calls return T+1, T+2 and so on, so ids
     * stay distinct even when many records are made in the same millisecond. The class lock guards
     * the shared boxed counter, whose value is replaced on each increment; it is the same lock
     * getInstance uses.
     */
    static long nextRawLogId() {
        synchronized (ReportHelper.class) {
            if (lastRawLogId < 1) {
                lastRawLogId = System.currentTimeMillis();
            } else {
                lastRawLogId++;
            }
            return lastRawLogId;
        }
    }
}
