/*
 * Process-wide singleton that gathers device, user, location and request details into a JSON info
 * string, and tracks session values such as network name, referrer, page and channel. init must
 * run first. It stores the Application, registers service implementations, initializes storage,
 * database, channel, location and density helpers, reads the first-run flag and origin tag, caches
 * two device codes and reads the network name. getCommonInfo caches the info string until
 * clearCommonInfo empties it, while buildInfoJson builds a fresh one on each call. Accessors that
 * reach Android services go through getApplication, which throws before init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.db.HipuDBUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class CommonBusinessModule {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully constructed
     * object.
     */
    private static volatile CommonBusinessModule instance;
    private Application application;
    private UserDataCache.GroupParser userDataCache;
    /**
     * Mirrors the stored first-run preference; while it is true, shouldTrack returns false.
     */
    private boolean isFirstRun;
    private boolean enabled;
    private long launchTime;
    /**
     * Cached result of getCommonInfo; an empty value means the string is rebuilt on the next call.
     */
    private String cachedInfoJson;
    private String referrer = "";
    private CacheListener cacheListener;
    /**
     * Set to wasMini by init when the stored origin is mini; null otherwise.
     */
    private volatile String originTag;

    /**
     * Stays -1 until setPageIndex is called.
     */
    private int pageIndex = -1;
    private String channelName = "";
    /**
     * Default used before refreshNetworkName runs; getNetworkName maps null to Unknown.
     */
    private String networkName = "unknown";
    private String simOperatorName = "Unknown";
    /**
     * Device codes are read once in init and are null until then.
     */
    private volatile String cachedIdOne;
    private volatile String cachedIdTwo;

    public String channelId;
    public String appId;

    /**
     * Tracking stays enabled by default until init passes its own flag.
     */
    private CommonBusinessModule() {
        enabled = true;
    }

    /**
     * The unsynchronized first read skips the lock once the instance exists. The second read
     * inside the lock stops two threads from both constructing one.
     */
    static public CommonBusinessModule getInstance() {
        if (instance == null) {
            synchronized (CommonBusinessModule.class) {
                if (instance == null) {
                    instance = new CommonBusinessModule();
                }
            }
        }
        return instance;
    }

    /**
     * application must be assigned before refreshNetworkName runs, since that method reaches the
     * telephony service through getApplication. The method returns the singleton so calls can
     * chain.
     */
    public CommonBusinessModule init(@NonNull Application application, boolean enabled) {
        this.application = application;
        this.enabled = enabled;
        registerModules();
        KeyValueStore.init();
        HipuDBUtil.init();
        ChannelUtils.initContext();
        LocationUtils.init();
        DensityUtils.init();

        // A stored true keeps shouldTrack false until setFirstRun(false) clears it.
        isFirstRun = GlobalPrefs.getInstance().isNetworkConnectionWarning();

        // Calling equalsIgnoreCase on the constant tolerates a null stored value, which simply
        // leaves originTag null.
        if ("mini".equalsIgnoreCase(KeyValueStore.getString("origin"))) {
            originTag = "wasMini";
        }

        cachedIdOne = DeviceInfo.getModelCode();
        cachedIdTwo = DeviceInfo.getSecondaryCode();
        refreshNetworkName();
        // JLibrary.InitEntry runs only on Android 10 (Q) and newer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            JLibrary.InitEntry(application);
        }

        return instance;
    }

    // SDK MUST initialize the application first!
    public Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        }
        return application;
    }

    /**
     * Applies the same init check as getApplication, then returns the application's own context.
     */
    public Context getAppContext() {
        if (application == null) {
            throw new IllegalStateException("Initialization error. CommonBusinessModule should call init method first!");
        }
        return application.getApplicationContext();
    }

    public boolean isOfficialBuild() {
        return AppBuildConfig.isOfficial();
    }

    /**
     * Registers the listener with the AccountManager that ModuleRegistry returns.
     */
    public void postEvent(AccountListener accountListener) {
        ModuleRegistry.get(AccountManager.class).addAccountListener(accountListener);
    }

    /** The handler of ad actions the application gave the ad module, or null before that. */
    public AdActionHandler getAdActionHandler() {
        return SplashAdState.getInstance().getAdReporter();
    }

    public UserDataCache.GroupParser getUserDataCache() {
        return this.userDataCache;
    }

    public void setUserDataCache(UserDataCache.GroupParser cache) {
        this.userDataCache = cache;
    }

    public void setCacheListener(CacheListener listener) {
        this.cacheListener = listener;
    }

    public CacheListener getCacheListener() {
        return this.cacheListener;
    }

    @NonNull
    public String getCommonInfo() {
        // Built once with null params, so the cached string holds clientInfo with deviceInfo and
        // userInfo but no requestInfo, refresh_param or userRiseCS. An empty result from a failed
        // build is rebuilt on the next call.
        if (TextUtils.isEmpty(cachedInfoJson)) {
            cachedInfoJson = buildInfoJson((RequestParams) null);
        }
        return cachedInfoJson;
    }

    /**
     * Parses the cached string into a new JSONObject on each call; a parse failure yields an empty
     * object instead of an exception.
     */
    public JSONObject getCommonInfoJson() {
        JSONObject jsonObject;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(getCommonInfo());
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Wraps the string in fresh RequestParams, so the result always carries requestInfo with
     * is_video false.
     */
    @NonNull
    public String buildInfoJson(String refreshParam) {
        return buildInfoJson(new RequestParams().setRefreshParam(refreshParam));
    }

    @NonNull
    public String buildInfoJson(RequestParams requestParams) {
        JSONObject jsonInfo = new JSONObject();
        String result = "";
        try {
            jsonInfo.put("clientInfo", buildRequestJson(requestParams));
            if (requestParams != null) {
                String refreshParam = requestParams.getRefreshParam();
                if (!TextUtils.isEmpty(refreshParam)) {
                    jsonInfo.put("refresh_param", NBSJSONObjectInstrumentation.init(refreshParam));
                }

                String userRiseCs = requestParams.getUserRiseCs();
                if (!TextUtils.isEmpty(userRiseCs)) {
                    jsonInfo.put("userRiseCS", userRiseCs);
                }
            }
            result = !(jsonInfo instanceof JSONObject) ? jsonInfo.toString() : NBSJSONObjectInstrumentation.toString(jsonInfo);// Json to string
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void registerModules() {
        ServiceLocator.register(DeviceIdProvider.class, new DeviceInfoProvider());
        ServiceLocator.register(PushTokenProvider.class, new DefaultPushTokenProvider());
        ServiceLocator.register(LocationProvider.class, new DefaultLocationProvider());
    }

    /**
     * deviceInfo and userInfo are always present; requestInfo is added only when params are
     * non-null.
     */
    private JSONObject buildRequestJson(RequestParams requestParams) throws JSONException {
        JSONObject subJsonInfo = new JSONObject();
        subJsonInfo.put("deviceInfo", buildDeviceInfo());
        subJsonInfo.put("userInfo", buildUserInfo());
        if (buildRequestInfo(requestParams) != null) {
            subJsonInfo.put("requestInfo", buildRequestInfo(requestParams));
        }
        return subJsonInfo;
    }

    @Nullable
    private JSONObject buildRequestInfo(RequestParams requestParams) throws JSONException {
        // Null params give null, which buildRequestJson uses to leave out the requestInfo key.
        JSONObject subJsonInfoRequestInfo = null;
        if (requestParams != null) {
            subJsonInfoRequestInfo = new JSONObject();
            subJsonInfoRequestInfo.put("is_video", requestParams.isVideo());
            String audioSrc = requestParams.getAudioSrc();
            if (!TextUtils.isEmpty(audioSrc)) {
                subJsonInfoRequestInfo.put("audio_src", audioSrc);
            }
        }
        return subJsonInfoRequestInfo;
    }

    private JSONObject buildUserInfo() throws JSONException {
        JSONObject subJsonInfoUserInfo = new JSONObject();

        subJsonInfoUserInfo.put("imei", DeviceInfo.getImei());
        // These four IDs share one try. An exception from any of them skips the remaining ones but
        // keeps those already put. imei, mac and the later fields are outside it, so their
        // exceptions propagate to the caller.
        try {
            subJsonInfoUserInfo.put("oaId", DeviceInfo.getOaid());
            subJsonInfoUserInfo.put("aaId", DeviceInfo.getAaid());
            subJsonInfoUserInfo.put("udId", DeviceInfo.getUdid());
            subJsonInfoUserInfo.put("vaId", DeviceInfo.getVaid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subJsonInfoUserInfo.put("mac", DeviceInfo.getMac());
        subJsonInfoUserInfo.put("language", Locale.getDefault().getLanguage());
        subJsonInfoUserInfo.put("country", Locale.getDefault().getCountry());
        // Reads, through the singleton, the operator name that refreshOperatorName set during
        // init; before that it holds its default value.
        subJsonInfoUserInfo.put("serviceProvider", instance.simOperatorName);
        subJsonInfoUserInfo.put("appVersion", ChannelUtils.getExtraInfo());
        subJsonInfoUserInfo.put("androidId", DeviceInfo.getAndroidId());
        subJsonInfoUserInfo.put("region", LocationUtils.getEncodedLocation());
        subJsonInfoUserInfo.put("cityCode", LocationUtils.getCityCode());
        subJsonInfoUserInfo.put("adCode", LocationUtils.getAdCode());
        subJsonInfoUserInfo.put("GPS", LocationUtils.getLatLngText());
        subJsonInfoUserInfo.put("businessarea", LocationUtils.getBusinessAreas());
        subJsonInfoUserInfo.put("AOI", LocationUtils.getAois());

        return subJsonInfoUserInfo;
    }

    private JSONObject buildDeviceInfo() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("device", Build.DEVICE);
        deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
        deviceInfo.put("screenWidth", DensityUtil.getScreenWidth());
        deviceInfo.put("screenHeight", DensityUtil.getScreenHeight());
        deviceInfo.put("ppi", DensityUtil.getPpi());
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("manufacturer", Build.MANUFACTURER);

        // The incremental build version is added only for one brand, matched case-insensitively.
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            deviceInfo.put("miuiVersion", Build.VERSION.INCREMENTAL);
        }

        // Optional fields: userSpace is added only when DeviceEnvironment has one, and UA only
        // when it is non-empty.
        if (DeviceEnvironment.getInstance().hasUserSpace()) {
            deviceInfo.put("userSpace", DeviceEnvironment.getInstance().getUserSpace());
        }
        if (!TextUtils.isEmpty(DeviceEnvironment.getInstance().getUserAgent())) {
            deviceInfo.put("UA", DeviceEnvironment.getInstance().getUserAgent());
        }

        return deviceInfo;
    }

    /**
     * Set to empty rather than null, so the isEmpty check in getCommonInfo rebuilds the string on
     * the next call.
     */
    public void clearCommonInfo() {
        cachedInfoJson = "";
    }

    public String getNetworkName() {
        if (networkName != null) {
            return networkName;
        }
        return "Unknown";
    }

    /**
     * Updates the SIM operator name first. It then sets networkName to WIFI on Wi-Fi, otherwise to
     * the operator name from the telephony service, or Unknown when that service is missing.
     * Throws IllegalStateException before init.
     */
    public void refreshNetworkName() {
        refreshOperatorName();
        // Network type 1 is Wi-Fi
        if (NetTypeUtil.getNetType() == 1) {
            networkName = "WIFI";
        } else {
            TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                networkName = tm.getNetworkOperatorName();
            } else {
                networkName = "Unknown";
            }
        }
    }

    /**
     * Feeds the serviceProvider field of userInfo. When no SIM is present (absent or unknown
     * state), the operator name is replaced by a fixed no-SIM label.
     */
    private void refreshOperatorName() {
        TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            simOperatorName = tm.getNetworkOperatorName();
            int simState = tm.getSimState();
            boolean hasSimCard = hasSimCard(simState);
            if (!hasSimCard) {
                simOperatorName = "未使用SIM卡";
            }
        } else {
            simOperatorName = "Unknown";
        }
    }

    /**
     * Only ABSENT and UNKNOWN count as no SIM; every other state, such as a locked or not-ready
     * card, counts as present.
     */
    private boolean hasSimCard(int simState) {
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The Unknown value stays until refreshNetworkName runs again.
     */
    public void resetNetworkName() {
        networkName = "Unknown";
    }

    /**
     * Example: enabled true with isFirstRun false gives true. enabled false, or a stored first-run
     * flag, gives false.
     */
    public boolean shouldTrack() {
        return enabled && !isFirstRun;
    }

    /**
     * Keeps the field and the stored preference in step, since init reloads the field from that
     * preference.
     */
    public void setFirstRun(boolean firstRun) {
        this.isFirstRun = firstRun;
        GlobalPrefs.getInstance().setNetworkConnectionWarning(firstRun);
    }

    public boolean isFlagSet() {
        return AppBuildConfig.getFlag();
    }

    public void setFlag(boolean flag) {
        AppBuildConfig.setFlag(flag);
    }

    public boolean isTestEnv() {
        // True for any non-official build. For an official build, true only when the API base URL
        // equals the fixed test address.
        return !isOfficialBuild() || "http://a3.news.example/Website/".equals(ApiRequest.getBaseUrl());
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Creates a new Handler on the main looper for each call. The runnable is always posted to the
     * queue, so it runs later even when called from the main thread.
     */
    public void runOnMainThread(Runnable r) {
        Handler handler = new Handler(getApplication().getMainLooper());
        handler.post(r);
    }

    public String getOriginTag() {
        return originTag;
    }


    /**
     * Value cached by init; null before init.
     */
    public String getDeviceModelCode() {
        return cachedIdOne;
    }

    public String getDeviceSecondaryCode() {
        return cachedIdTwo;
    }
}
