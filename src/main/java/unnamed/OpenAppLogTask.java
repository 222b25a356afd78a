/*
 * Reports an app launch to proxy/open-app-log and applies the startup configuration the server
 * returns. The constructor puts device, build, push and message-center identifiers into the
 * request parameters. handleResponse then reads the response's sections one after another and
 * hands each to its store, such as MessageManager, GlobalPrefs, AdConfig2 or CoinStore. Some
 * sections are reset when absent, such as lx_wallet, app_popup_config, push_popup_config, the
 * scheme lists and the dislike reasons, while many others keep their previous value. The server
 * time is kept for getServerTime, and most of local_pop_config is applied on a background
 * executor.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.localapp.config.PopConfig;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OpenAppLogTask extends ApiTask {
    private static final String TAG = OpenAppLogTask.class.getSimpleName();

    private long serverTime;

    public OpenAppLogTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("proxy/open-app-log");
        name = "open-app-log";
        request.putParam("appid", "yddk");
        request.putParam("deviceid", DeviceInfo.getDeviceId());
        request.putParam("deviceName", Build.MODEL);
        request.putParam("deviceBrand", Build.BRAND);
        request.putParam("os", Build.VERSION.SDK_INT);
        request.putParam("gitsha", "2de5d0e81b");
        MessageManager messageManager = MessageManager.getInstance();
        request.putParam("cv", messageManager.getClientVersion());
        request.putParam("aid", messageManager.getAid());
        request.putParam("fid", messageManager.getFid());
        request.putParam("nid", messageManager.getNid());
        request.putParam("push", PushChannelManager.getInstance().getChannelName());
        request.putParam("splash_config", 1);
        request.putParam("atid", messageManager.getAtid());
        request.putParam("hid", AppConfigProvider.getInstance().getHid());
        request.putParam("imei", DeviceInfo.getImei());
        request.putParam("wid", DeviceIdProvider.getWid());
        request.putParam("userRiseCS", GlobalPrefs.getInstance().getDefaultChannelPresetId());
        // test_drive, special_selling and yidianhao share their names with response sections read
        // in handleResponse.
        request.putParam("test_drive", true);
        request.putParam("special_selling", true);
        request.putParam("yidianhao", true);
        request.putParam("lx", true);
        // Only builds that are not official force HTTPS; official builds keep whatever scheme
        // ApiRequest chooses.
        if (!CommonBusinessModule.getInstance().isOfficialBuild()) {
            request.forceHttps = true;
        }
    }

    /**
     * Stays 0 until a response carries a positive "systime". It then holds that value after
     * TimeUtils.toLocalTime.
     */
    public long getServerTime() {
        return serverTime;
    }

    @Override
    protected void handleResponse(JSONObject json) {
        // A null response changes no stored configuration; debug builds with a signed-in user
        // (userId not -1) only track a noBottomGroup event with the reason.
        if (json == null) {
            if (AppBuildConfig.isDebug()) {
                if (GlobalDataCache.getInstance().getAccount().userId != -1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
                    params.put("reason", "json==null");
                    Analytics.track(getContext(), "noBottomGroup", params);
                }
            }
            return;
        }

        MessageManager messageManager = MessageManager.getInstance();
        JSONArray jsonArray = json.optJSONArray("bottom_bar_entry");
        // A missing bottom_bar_entry keeps the saved bottom bar and, in debug builds, is tracked
        // the same way as a null response.
        if (jsonArray != null) {
            messageManager.saveBottomBar(jsonArray, getContext());
        } else {
            if (AppBuildConfig.isDebug()) {
                if (GlobalDataCache.getInstance().getAccount().userId != -1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
                    params.put("reason", "bottom_bar_entry==null");
                    Analytics.track(getContext(), "noBottomGroup", params);
                }
            }
        }

        JSONArray profileArray = json.optJSONArray("my_page_entry");
        // my_page_entry is passed on even when absent, as null, to both the profile lines and the
        // ad config.
        ProfileLineManager.getInstance().saveLines(profileArray);

        AdConfig2.getInstance().applyMyPage(profileArray);

        // systime defaults to 0 when missing; zero or negative values leave both serverTime and
        // the cached time difference unchanged.
        long systime = JsonHelper.getLong(json, "systime", 0L);
        if (systime > 0L) {
            serverTime = TimeUtils.toLocalTime(systime);
            GlobalDataCache.setDiffTime(serverTime);
        }

        JSONObject clientJson = json.optJSONObject("client");
        if (clientJson != null) {
            // The update flag is true only for a positive num; an absent client object leaves it
            // as it was.
            messageManager.setClientHasUpdate(clientJson.optInt("num") > 0);
        }
        JSONObject activityJson = json.optJSONObject("activity");
        if (activityJson != null) {
            messageManager.setActivity(activityJson.optInt("num"), activityJson.optString("name"));
        }
        JSONObject messageJson = json.optJSONObject("message");
        if (messageJson != null) {
            messageManager.setMessageNum(messageJson.optInt("num"));
        }
        JSONObject feedbackJson = json.optJSONObject("feedback");
        if (feedbackJson != null) {
            messageManager.setFeedbackNum(feedbackJson.optInt("num"));
        }
        JSONObject navigatorJson = json.optJSONObject("navigator");
        // The navigator and app-tab names change only when num is non-zero and name is non-empty;
        // otherwise the previous names stay.
        if (navigatorJson != null && navigatorJson.optInt("num") != 0 && !TextUtils.isEmpty(navigatorJson.optString("name"))) {
            messageManager.setNavigatorName(navigatorJson.optString("name"));
        }
        JSONObject appJson = json.optJSONObject("apptab");
        if (appJson != null && appJson.optInt("num") != 0 && !TextUtils.isEmpty(appJson.optString("name"))) {
            messageManager.setAppTabName(appJson.optString("name"));
        }
        JSONObject testDriveJson = json.optJSONObject("test_drive");
        if (testDriveJson != null) {
            messageManager.setTestDrive(testDriveJson.optBoolean("on"), testDriveJson.optString("url"));
        }

        JSONObject specialSellingJson = json.optJSONObject("special_selling");
        if (specialSellingJson != null) {
            messageManager.setSpecialSelling(specialSellingJson.optBoolean("on"), specialSellingJson.optString("url"), specialSellingJson.optInt("ts"));
        }

        JSONObject yidianhaoJson = json.optJSONObject("yidianhao");
        if (yidianhaoJson != null) {
            messageManager.setYidianhao(yidianhaoJson.optBoolean("on"), yidianhaoJson.optString("url"));
        }

        JSONObject lxWalletJson = json.optJSONObject("lx_wallet");
        if (lxWalletJson != null) {
            messageManager.setLxWallet(lxWalletJson.optBoolean("on"), lxWalletJson.optString("url"));
        } else {
            // Unlike the neighbouring sections, a missing lx_wallet turns the wallet off with an
            // empty URL instead of keeping the old state.
            messageManager.setLxWallet(false, "");
        }

        JSONObject lxPlanJson = json.optJSONObject("lx_plan");
        if (lxPlanJson != null) {
            messageManager.setLxPlan(lxPlanJson.optBoolean("on"), lxPlanJson.optString("url"));
        }

        // Absent means false, so each response without this key disables 4G GIFs.
        messageManager.set4gGifEnable(json.optBoolean("4g_gif_enable", false));

        JSONObject newTheme = json.optJSONObject("newtheme");
        if (newTheme != null) {
            messageManager.setNewTheme(newTheme.optInt("enable"), newTheme.optInt("startTime"), newTheme.optInt("endTime"), newTheme.optString("themeType"));
        }

        AdConfig2.getInstance().apply(json);

        JSONObject marketHongBao = json.optJSONObject("marketHongBao");
        if (marketHongBao != null) {
            long startTime = 0, endTime = 0;
            String icon = null, url = null;
            boolean hongbaoValid = true;
            // getLong falls back to -1 and getString throws JSONException for a missing key, so
            // either gap marks the entry invalid.
            try {
                startTime = JsonHelper.getLong(marketHongBao, "startTime", -1);
                endTime = JsonHelper.getLong(marketHongBao, "endTime", -1);
                icon = marketHongBao.getString("icon");
                url = marketHongBao.getString("url");
            } catch (JSONException e) {
                hongbaoValid = false;
            }
            if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(url) || startTime == -1 || endTime == -1) {
                hongbaoValid = false;
            }
            if (hongbaoValid) {
                long now = TimeUtils.toServerTime(System.currentTimeMillis());
                // startTime and endTime are in seconds while now is in milliseconds, hence the *
                // 1000. For example, start 100 and end 200 accept now from 100000 to 200000
                // inclusive.
                if (now < startTime * 1000 || now > endTime * 1000) {
                    hongbaoValid = false;
                }
            }
            // Only a valid entry sets the red packet, under a fixed aid; an invalid or absent
            // entry leaves any earlier one in FloatingAdHolder.
            if (hongbaoValid) {
                AdvertisementCard advertisementCard = new AdvertisementCard();
                advertisementCard.setAid(8080808081L);
                advertisementCard.setImageUrl(icon);
                advertisementCard.setClickUrl(url);
                FloatingAdHolder.getInstance().setRedPacket(advertisementCard);
            }
        }

        InstallConfigStore.getInstance().apply(json.optJSONObject("install_config"));

        AppConfigProvider.getInstance().apply(json.optJSONObject("hbpack"));

        // Only plugins whose parse succeeds are queued, keyed by name; downloadAllPending runs
        // even when the response has no plugins.
        JSONArray pluginsJson = json.optJSONArray("plugins");
        if (pluginsJson != null) {
            for (int i = 0; i < pluginsJson.length(); i++) {
                PluginItem pluginInfo = new PluginItem();
                if (pluginInfo.parse(pluginsJson.optJSONObject(i))) {
                    PluginDownloadManager.getInstance().putPendingPlugin(pluginInfo.name, pluginInfo);
                }
            }
        }
        PluginDownloadManager.getInstance().downloadAllPending();

        JSONArray schemeWhiteListJson = json.optJSONArray("scheme_white_list");
        // Both scheme white lists are rebuilt from scratch: an absent array saves an empty set,
        // and duplicate entries collapse.
        HashSet<String> schemeWhiteList = new HashSet<>();
        if (schemeWhiteListJson != null) {
            for (int i = 0; i < schemeWhiteListJson.length(); i++) {
                schemeWhiteList.add(schemeWhiteListJson.optString(i));
            }
        }
        AdSplashSchemeStore.getInstance().saveWhiteList(schemeWhiteList);

        JSONArray h5SchemeWhiteListJson = json.optJSONArray("h5_white_list");
        HashSet<String> h5SchemeWhiteList = new HashSet<>();
        if (h5SchemeWhiteListJson != null) {
            for (int i = 0; i < h5SchemeWhiteListJson.length(); i++) {
                h5SchemeWhiteList.add(h5SchemeWhiteListJson.optString(i));
            }
        }
        GlobalPrefs.getInstance().setH5SchemeWhiteList(h5SchemeWhiteList);

        JSONArray reasonsJson = json.optJSONArray("system_dislike_reasons");
        // Unlike the white lists, empty reason strings are dropped here.
        HashSet<String> reasons = new HashSet<>();
        if (reasonsJson != null) {
            for (int i = 0; i < reasonsJson.length(); i++) {
                String reason = reasonsJson.optString(i);
                if (!TextUtils.isEmpty(reason)) {
                    reasons.add(reason);
                }
            }
        }
        GlobalPrefs.getInstance().setDocFeedbackReasons(reasons);

        // A static switch shared by all ApiTask instances; absent means false.
        ApiTask.setRealtimeUserIdEnabled(json.optBoolean("enable_realtime_userid", false));

        JSONArray thirdServicesJson = json.optJSONArray("third_services");
        if (thirdServicesJson != null) {
            // The array is turned back into text and parsed by Gson into ThirdServiceBean objects;
            // an absent array leaves the previous services.
            Type type = new TypeToken<ArrayList<ThirdServiceBean>>() {
            }.getType();
            ArrayList<ThirdServiceBean> thirdServices = (ArrayList<ThirdServiceBean>) JsonHelper.fromJson(NBSJSONArrayInstrumentation.toString(thirdServicesJson), type);
            ThirdServiceManager.setThirdServices(thirdServices);
        }

        GlobalPrefs.getInstance().setAllowCreateXingqujia(json.optBoolean("ifolder", false));

        String checkinPrize = json.optString("checkin_prize");
        if (!TextUtils.isEmpty(checkinPrize)) {
            // Splits on ASCII or full-width commas and applies the result only when there are
            // exactly seven parts, one per day. Example: "1,2，3,4,5,6,7" gives seven values, but
            // "1,2,3,4,5,6," gives six, because split drops trailing empty strings, so it is
            // ignored. The days list must hold at least seven entries.
            String[] prizes = checkinPrize.split("[,，]");
            if (prizes.length == 7) {
                CoinStore coinStore = GlobalDataCache.getInstance().getCoinStore();
                List<DayCheckInState> days = coinStore.getDays();
                for (int i = 0; i < prizes.length; i++) {
                    days.get(i).setValue(prizes[i]);
                }
                CoinStore.saveDays(prizes);
                coinStore.notifyReset();
            }
        }

        // enable_point defaults to false, so a missing key passes false to setReady.
        GlobalDataCache.getInstance().getCoinStore().setReady(json.optBoolean("enable_point"));

        JSONArray hapAppsArray = json.optJSONArray("hap_apps");
        SchemeUtil.setHapApps(hapAppsArray);
        messageManager.setDislikePrize(json.optBoolean("enable_dislike_prize", false));

        JSONObject safeModeJson = json.optJSONObject("android_safe_mode");
        // Safe mode is on only when the object exists and its enable is true.
        messageManager.setSafeMode(safeModeJson != null && safeModeJson.optBoolean("enable"));

        JSONArray fmCategoryJson = json.optJSONArray("fm_category");
        // The shared category list is cleared and refilled only when fm_category is present;
        // entries whose parse fails are left out.
        if (fmCategoryJson != null) {
            if (messageManager.getFmCategories().size() > 0) {
                messageManager.getFmCategories().clear();
            }
            for (int i = 0; i < fmCategoryJson.length(); i++) {
                FMCategoryCard category = new FMCategoryCard();
                if (category.parse(fmCategoryJson.optJSONObject(i))) {
                    messageManager.getFmCategories().add(category);
                }
            }
        }

        JSONObject groupConfigJson = json.optJSONObject("group_config");
        // Without group_config the scale-ad switch is forced on; with it, this method does not set
        // the switch directly.
        if (groupConfigJson != null) {
            ConfigManager.getInstance().applyJson(groupConfigJson);
        } else {
            GlobalPrefs.getInstance().setScaleAdEnabled(true);
        }

        ChannelEditFlags.setShowPushIncrease(json.optInt("number_showpush_increase", 0));

        JSONObject festivalRefreshImage = json.optJSONObject("festival_refresh_image");
        if (festivalRefreshImage != null) {
            // The image list, time window, daily show limit and size are set on the shared
            // manager, saved, then preloaded; an absent object leaves the earlier setup.
            FestivalRefreshHeaderManager.getInstance()
                    .setImageUrls(JsonHelper.toStringList(festivalRefreshImage.optJSONArray("image_url")))
                    .setStartTime(festivalRefreshImage.optLong("startTime"))
                    .setEndTime(festivalRefreshImage.optLong("endTime"))
                    .setMaxShowCountOneDay(festivalRefreshImage.optInt("exposeCount"))
                    .setImageWidth(festivalRefreshImage.optInt("image_width"))
                    .setImageHeight(festivalRefreshImage.optInt("image_height")).save().preloadImages();
        }

        JSONObject localPopConfig = json.optJSONObject("local_pop_config");
        if (localPopConfig != null) {
            // Counts default to 0. The photo wall URL and the close-count reset happen on the
            // calling thread, while the other values are parsed here and applied to
            // AppInstallConfig on the background executor.
            final int popMaxNum = localPopConfig.optInt("pop_max_num", 0);
            final int continuousCloseMaxNum = localPopConfig.optInt("continuous_close_max_num", 0);
            String photoWallUrl = localPopConfig.optString("photo_wall_url");
            AppInstallConfig.getInstance().setPhotoWallUrl(photoWallUrl);

            // A missing box_config, channel or doc entry passes null for that config; Gson parses
            // each present entry from its JSON text.
            PopConfig channelConfig = null, docConfig = null;
            JSONObject boxConfig = localPopConfig.optJSONObject("box_config");
            if (boxConfig != null) {
                JSONObject channelJson = boxConfig.optJSONObject("channel");
                if (channelJson != null) {
                    channelConfig = (PopConfig) NBSGsonInstrumentation.fromJson(new Gson(), NBSJSONObjectInstrumentation.toString(channelJson), PopConfig.class);
                }
                JSONObject docJson = boxConfig.optJSONObject("doc");
                if (docJson != null) {
                    docConfig = (PopConfig) NBSGsonInstrumentation.fromJson(new Gson(), NBSJSONObjectInstrumentation.toString(docJson), PopConfig.class);
                }
            }

            List channelBlackList = null;
            JSONArray channelBlackListJson = localPopConfig.optJSONArray("channel_black_list");
            if (channelBlackListJson != null) {
                int length = channelBlackListJson.length();
                channelBlackList = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    channelBlackList.add(channelBlackListJson.optString(i));
                }
            }
            // When closing is disabled, the stored continuous-close count is reset at once, before
            // the background update is submitted.
            final boolean enableClose = localPopConfig.optBoolean("enable_close", false);
            if (!enableClose) {
                GlobalPrefs.getInstance().resetLocalDaoliuMaxContinuousCloseNum();
            }

            // Final copies let the anonymous Runnable capture the configs and the black list.
            final PopConfig finalChannelConfig = channelConfig;
            final PopConfig finalDocConfig = docConfig;
            final List finalChannelBlackList = channelBlackList;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AppInstallConfig config = AppInstallConfig.getInstance();
                    config.setPopMaxNum(popMaxNum);
                    config.setContinuousCloseMaxNum(continuousCloseMaxNum);
                    config.setChannelConfig(finalChannelConfig);
                    config.setDocConfig(finalDocConfig);
                    config.setChannelBlackList(finalChannelBlackList);
                    config.setEnableClose(enableClose);
                }
            });
        }

        JSONObject appPopupConfig = json.optJSONObject("app_popup_config");
        if (appPopupConfig != null) {
            VersionInfo versionInfo = new VersionInfo();
            // popupFreq defaults to 1; the image becomes the title and action the URL. The time
            // window is set only when validTime exists.
            versionInfo.setTitle(appPopupConfig.optString("image")).setId(appPopupConfig.optString("config_id")).setType(appPopupConfig.optInt("popupFreq", 1)).setUrl(appPopupConfig.optString("action")).setExtras(appPopupConfig.optJSONObject("actionParams"));

            JSONObject validTimeJson = appPopupConfig.optJSONObject("validTime");
            if (validTimeJson != null) {
                versionInfo.setStartTime(validTimeJson.optLong("startTime")).setEndTime(validTimeJson.optLong("endTime"));
            }
            MessageManager.getInstance().setAppPopup(versionInfo);
        } else {
            // An absent app_popup_config clears the stored popup.
            MessageManager.getInstance().setAppPopup((VersionInfo) null);
        }

        JSONArray pushPopupJson = json.optJSONArray("push_popup_config");
        if (pushPopupJson != null) {
            // Stored as raw JSON text; an absent array stores an empty string.
            BookShelfPrefs.getInstance().setPushPopupConfig(NBSJSONArrayInstrumentation.toString(pushPopupJson));
        } else {
            BookShelfPrefs.getInstance().setPushPopupConfig("");
        }
    }
}
