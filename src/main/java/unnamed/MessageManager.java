package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the startup request (open-app-log) tells the client: the bottom bar, unread message and
 * feedback counts, feature switches and their urls, the auto skin window, the app popup and the FM
 * categories. The bottom bar and the last read ids are kept in SharedPreferences; the rest lives
 * for the process.
 */
public class MessageManager {

    private static final String PREFS_NAME = "message_manager";

    private static volatile MessageManager instance;

    /** Unread message counts: interaction, notification and the total the server reported. */
    public static class UnreadInfo {
        public int interaction;
        public int notification;
        public int total;
    }

    private final UnreadInfo unreadInfo = new UnreadInfo();
    private int unreadCount;
    private int feedbackNum;

    private boolean clientHasUpdate;
    private int activityNum;
    private String activityName;
    private String navigatorName;
    private String appTabName;

    private boolean testDriveOn;
    private String testDriveUrl;
    private boolean specialSellingOn;
    private String specialSellingUrl;
    private int specialSellingTs;
    private boolean yidianhaoOn;
    private String yidianhaoUrl;
    private boolean lxWalletOn;
    private String lxWalletUrl;
    private boolean lxPlanOn;
    private String lxPlanUrl;
    private boolean gif4gEnabled;
    private boolean dislikePrize;
    private boolean safeMode;
    private boolean videoPublishDisabled;
    private boolean mobileAutoPlayEnabled;

    private boolean autoSkinEnabled;
    private long autoSkinStart;
    private long autoSkinEnd;
    private String autoSkinId;

    private String currentChannelId;
    private VersionInfo appPopup;
    private UpdateTipInfo updateTipInfo;
    private boolean tipShown;
    private final List<FMCategoryCard> fmCategories = new ArrayList<>();

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //region request parameters

    /** The app's version name. */
    public String getClientVersion() {
        Context context = AppContext.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The id of the last activity the user saw. */
    public String getAid() {
        return prefs().getString("aid", "");
    }

    /** The id of the last feedback reply the user read. */
    public String getFid() {
        return prefs().getString("fid", "");
    }

    /** The id of the last navigator entry the user saw. */
    public String getNid() {
        return prefs().getString("nid", "");
    }

    /** The id of the last app tab the user saw. */
    public String getAtid() {
        return prefs().getString("atid", "");
    }

    public String getLastReadFeedbackId() {
        return getFid();
    }

    //endregion

    //region bottom bar

    /**
     * Keeps the bottom bar entries; getBottomTabs reads them back. Each entry has "tab" (the tab
     * type), "title", "from_id" and "from_type".
     */
    public void saveBottomBar(JSONArray entries, Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("bottom_bar", entries.toString()).apply();
    }

    /**
     * The saved bottom bar, in order, or an empty list when none was saved or it does not parse.
     */
    public List<BottomTabData> getBottomTabs() {
        List<BottomTabData> tabs = new ArrayList<>();
        String saved = prefs().getString("bottom_bar", null);
        if (saved == null) {
            return tabs;
        }
        try {
            JSONArray entries = new JSONArray(saved);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                BottomTabData tab = new BottomTabData()
                        .setType(BottomTabType.fromString(entry.optString("tab")))
                        .setTitle(entry.optString("title"))
                        .setFromId(entry.optString("from_id"))
                        .setFromType(entry.optString("from_type"));
                tab.sortIndex = i;
                tabs.add(tab);
            }
        } catch (JSONException e) {
            tabs.clear();
        }
        return tabs;
    }

    //endregion

    //region messages

    public void setClientHasUpdate(boolean hasUpdate) {
        clientHasUpdate = hasUpdate;
    }

    /** True when the server reported a newer client. */
    public boolean hasPendingUpdate() {
        return clientHasUpdate;
    }

    public void setActivity(int num, String name) {
        activityNum = num;
        activityName = name;
    }

    /** The number of unread messages the server reported; any makes the home screen's tip. */
    public void setMessageNum(int num) {
        unreadInfo.total = num;
        updateUnreadCount();
        if (num > 0) {
            updateTipInfo = new UpdateTipInfo();
            updateTipInfo.tipText = AppContext.getContext().getString(R.string.message_update_tip, num);
        }
    }

    public void setFeedbackNum(int num) {
        feedbackNum = num;
    }

    public void setNavigatorName(String name) {
        navigatorName = name;
    }

    public void setAppTabName(String name) {
        appTabName = name;
    }

    /** Recounts the unread messages from the per-tab counts and the reported total. */
    public void updateUnreadCount() {
        unreadCount = Math.max(unreadInfo.total, unreadInfo.interaction + unreadInfo.notification);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public UnreadInfo getUnreadInfo() {
        return unreadInfo;
    }

    public int getInteractionUnreadCount() {
        return unreadInfo.interaction;
    }

    public int getNotificationUnreadCount() {
        return unreadInfo.notification;
    }

    public void clearInteractionUnread() {
        unreadInfo.total = Math.max(0, unreadInfo.total - unreadInfo.interaction);
        unreadInfo.interaction = 0;
        updateUnreadCount();
    }

    public void clearNotificationUnread() {
        unreadInfo.total = Math.max(0, unreadInfo.total - unreadInfo.notification);
        unreadInfo.notification = 0;
        updateUnreadCount();
    }

    public void clearUnreadCount() {
        unreadInfo.interaction = 0;
        unreadInfo.notification = 0;
        unreadInfo.total = 0;
        unreadCount = 0;
    }

    /** Drops what is known of the user's messages, as on sign-off. */
    public void clearMessages() {
        feedbackNum = 0;
        updateTipInfo = null;
        tipShown = false;
    }

    public UpdateTipInfo getUpdateTipInfo() {
        return updateTipInfo;
    }

    /** The tip's text was shown: it goes, the type it opens stays. */
    public void clearUpdateTip() {
        if (updateTipInfo != null) {
            updateTipInfo.tipText = null;
        }
    }

    public boolean isTipShown() {
        return tipShown;
    }

    public void markTipShown() {
        tipShown = true;
    }

    //endregion

    //region switches

    public void setTestDrive(boolean on, String url) {
        testDriveOn = on;
        testDriveUrl = url;
    }

    public void setSpecialSelling(boolean on, String url, int ts) {
        specialSellingOn = on;
        specialSellingUrl = url;
        specialSellingTs = ts;
    }

    public void setYidianhao(boolean on, String url) {
        yidianhaoOn = on;
        yidianhaoUrl = url;
    }

    /** The page where a user applies for a we-media account, or null when the switch is off. */
    public String getWeMediaApplyUrl() {
        return yidianhaoOn ? yidianhaoUrl : null;
    }

    public void setLxWallet(boolean on, String url) {
        lxWalletOn = on;
        lxWalletUrl = url;
    }

    public void setLxPlan(boolean on, String url) {
        lxPlanOn = on;
        lxPlanUrl = url;
    }

    public void set4gGifEnable(boolean enabled) {
        gif4gEnabled = enabled;
    }

    public boolean is4gGifEnabled() {
        return gif4gEnabled;
    }

    public boolean isMobileAutoPlayEnabled() {
        return mobileAutoPlayEnabled;
    }

    public boolean isVideoPublishDisabled() {
        return videoPublishDisabled;
    }

    public void setDislikePrize(boolean enabled) {
        dislikePrize = enabled;
    }

    public void setSafeMode(boolean enabled) {
        safeMode = enabled;
    }

    //endregion

    //region auto skin

    /**
     * The window in which the skin themeType replaces the user's skin; enable is 1 when on and the
     * times are in seconds.
     */
    public void setNewTheme(int enable, int startTime, int endTime, String themeType) {
        autoSkinEnabled = enable == 1;
        autoSkinStart = startTime * 1000L;
        autoSkinEnd = endTime * 1000L;
        autoSkinId = themeType;
    }

    public boolean isAutoSkinEnabled() {
        return autoSkinEnabled;
    }

    public long getAutoSkinStart() {
        return autoSkinStart;
    }

    public long getAutoSkinEnd() {
        return autoSkinEnd;
    }

    public void setAutoSkinId(String skinId) {
        autoSkinId = skinId;
    }

    /** The skin to switch to in the auto skin window. */
    public String getChannelId() {
        return autoSkinId;
    }

    //endregion

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setAppPopup(VersionInfo versionInfo) {
        appPopup = versionInfo;
    }

    /** The app popup to show on the home screen, or null. */
    public VersionInfo getVersionInfo() {
        return appPopup;
    }

    public List<FMCategoryCard> getFmCategories() {
        return fmCategories;
    }
}
