/*
 * Presents the "mine" page held by a MineHostFragment. It loads the user's MineData through a
 * MineDataLoader, from cache when the view is created and from the network on each resume, and
 * keeps the result in mineData, which MineDataCallback and the UI runnables read. Most open*
 * methods build a URL, may route through a login check, start the page and then report a click
 * event. Card and medal badges come from comparing server timestamps in mineData with per-user
 * records kept as JSON lists in shared preferences. An account-change callback is registered in
 * onCreate and removed in onDestroy.
 */
package com.torbedor.iReader.ui.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.net.HttpCache;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChargeDebugLog;
import unnamed.EventLogger;
import unnamed.MineDataLoader;

public class MinePresenter extends FragmentPresenter<MineHostFragment> {

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------
    public static final int STATE_NONE = 0;
    public static final int STATE_LOGGED_IN = 1;
    public static final int STATE_LOGGED_OUT = 2;

    public static final String LABEL_FREE_READ_ON = "开启免费阅读模式";
    public static final String LABEL_FREE_READ_OFF = "退出免费模式";
    public static final String LABEL_REMOVE_AD_PRIVILEGE = "开通去广告特权";
    public static final String LABEL_MY_PRIVILEGE = "我的特权";
    public static final String LABEL_AD_FREE_READING = "纯净阅读无广告";

    public String pageTitle;
    /** The activity menus' JSON last shown, so an unchanged answer is not shown again. */
    public String actMenuJson;
    String sourceUrl;
    /**
     * Captured from the view in onCreate and used by openSetting.
     */
    private Activity activity;

    // ------------------------------------------------------------------------
    // Data field
    // ------------------------------------------------------------------------
    MineData mineData;

    /**
     * Cleared whenever a load finds the user logged out.
     */
    private String lastUserKey;

    /**
     * Created in onCreate. loadMineData (when logged in) and onResume call it without a null
     * check, so onCreate must run before either of them.
     */
    private MineDataLoader mineDataLoader;

    /**
     * Built at construction with this presenter and handed to the loader in onCreate; it is what
     * writes mineData from load results.
     */
    private MineDataLoader.MineDataCallback dataCallback = new MineDataCallback(this);

    /**
     * Created on the first refreshAvatar call and reused for every later avatar request.
     */
    private AvatarLoadListener avatarListener;

    // ------------------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------------------
    public static final String SP_KEY_MINE_CARD = "sp_key_mine_card";

    public static final String SP_KEY_MINE_MEDAL = "sp_key_mine_medal";

    public static final String FREE_AD_BROADCAST_CLASS = "com.torbedor.iReader.free.FreeAdBroadCast";

    public static final String FREE_AD_KEY = "free_ad";

    public MinePresenter(MineHostFragment view) {
        super(view);
    }

    // ------------------------------------------------------------------------
    // Handler
    // ------------------------------------------------------------------------

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true when this presenter has consumed the message; any message it does not claim
        // falls through to the superclass handler.
        boolean ret = false;
        switch (msg.what) {
            // 910030 refreshes the view. With a detached view it returns false right away, and the
            // superclass is never asked.
            case 910030:
                if (!isViewAttached()) {
                    return ret;
                }
                getView().refresh();
                ret = true;
                break;

            // 910031 is sent by openUrlFromMessage and is only consumed here, with no further
            // action.
            case 910031: {
                ret = true;
            }
            break;

            default:
                break;
        }
        if (!ret) {
            ret = super.handleMessage(msg);
        }
        return ret;
    }

    // ------------------------------------------------------------------------
    // Callback listener
    // ------------------------------------------------------------------------

    private IAccountChangeCallback accountChangeCallback = new AccountChangeCallbackImpl(this);

    // ------------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle bundle) {
        activity = getView().getActivity();
        // The loader must exist before onViewCreated and onResume reach loadMineData, so it is
        // created here, ahead of any load.
        mineDataLoader = new MineDataLoader(dataCallback, this);

        // Paired with the removal in onDestroy; the same callback instance, created with this
        // presenter, is used for both.
        MineRely.addGlobalAccountChangeCallback(accountChangeCallback);
    }

    @Override
    public void onDestroy() {
        MineRely.removeGlobalAccountChangeCallback(accountChangeCallback);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // NOTE: 优先读取本地缓存，读取成功后再更新网络数据
        loadMineData(HttpCache.FetchType.CACHE_ONLE);
    }

    @Override
    public void onResume() {
        // 加载网络数据
        loadMineData(HttpCache.FetchType.NET_ONLY);

        MineRely.uploadTasks();

        mineDataLoader.onResume();

        // Every resume logs a show event for the mine page, whatever the login state.
        ArrayMap<String, String> pageMap = new ArrayMap<>();
        pageMap.put("page_type", "mine");
        pageMap.put("page_name", "我的首页");
        pageMap.put("cli_res_type", "show");
        BEvent.showEvent(pageMap, false, null);
    }

    /**
     * The avatar URL from loaded mineData takes priority. When there is none, for example before
     * any load has finished, MineRely's stored avatar is used instead.
     */
    public void refreshAvatar() {
        if (!isViewAttached()) {
            return;
        }
        String url = "";
        if (mineData != null && mineData.userInfo != null && !TextUtils.isEmpty(mineData.userInfo.avatar)) {
            url = mineData.userInfo.avatar;
        } else {
            url = MineRely.getUserAvatar();
        }
        if (avatarListener == null) {
            avatarListener = new AvatarLoadListener();
        }

        // Width and height of 0 and RGB_565 are passed to the image loader. The bitmap comes back
        // through AvatarLoadListener, which posts it to the UI thread.
        ZyImageLoader.getInstance().get(url, avatarListener, 0, 0, Bitmap.Config.RGB_565);

        // The avatar frame is set on every call, whether or not the image load succeeds.
        String avatarUrl = MineRely.getAvatarFrameUrl();
        getView().setAvatarFrame(avatarUrl);
    }

    /**
     * When logged in, the request goes to the loader with the given fetch mode and its result
     * returns through MineDataCallback. When logged out, no request is made and the view is
     * switched to its unlogged binding straight away.
     */
    public void loadMineData(HttpCache.FetchType fetchMode) {
        if (!isViewAttached()) {
            return;
        }
        ChargeDebugLog.log("LOGaccountLOG bindMineData" + fetchMode);
        if (PluginRely.isLoginSuccess()) {
            ChargeDebugLog.log("LOGaccountLOG bindMineData fetch");
            mineDataLoader.load(fetchMode);

        } else {
            ChargeDebugLog.log("LOGaccountLOG bindMineData bindUnLoginView");
            getView().bindUnLoginView();
            lastUserKey = null;
            // Reports the logged-out state with zero unread items.
            updateView(false, 0);
        }
    }

	public void openFeedback() {
        openUrl(Util.pinUrlParam(URL.URL_HELPER_CENTER, "pk=CLI_myFeedback&pca=mine"));
        reportClick("help");
    }

    /**
     * Logged in with a homepage URL in mineData, that page opens with the user name in the bundle.
     * Logged in without such a URL, nothing happens. Logged out, the login screen is shown.
     */
    private void openUserHomepage() {
        // 点击头像
        if (PluginRely.isLoginSuccess()) {
            Bundle data = new Bundle();
            data.putString("userName", PluginRely.getUserName());
            if (mineData != null && mineData.userInfo != null && !TextUtils.isEmpty(mineData.userInfo.homepageUrl)) {
                PluginRely.startActivityOrFragment(mView.getActivity(), mineData.userInfo.homepageUrl, data);
            }
        } else {
            showLogin();
        }
    }

    public void openSetting() {
        PluginRely.event("mu05");
        PluginRely.startSetting(activity);
        reportClick("setting");
    }

    public void openMessage() {
        runAfterLogin(new OpenMessageRunnable(this));
        reportClick("message");
    }

    public void openMyAccount() {
        ChargeDebugLog.log("LOGaccountLOG login jumpToAccount");
        openUrlWithLogin(Util.pinUrlParam(URL.URL_ACCOUNT, "pk=CLI_MyProperty&pca=mine"));
        reportClick("my_account");
    }

    /**
     * A server-supplied VIP URL replaces the built-in one when present. Either one then gets the
     * common URL parameters and the page source tag.
     */
    public void openMyVip() {
        String vipUrl = URL.URL_VIP;
        if (mineData != null && mineData.vip != null && !TextUtils.isEmpty(mineData.vip.url)) {
            vipUrl = mineData.vip.url;
        }
        vipUrl = PluginRely.appendURLParam(vipUrl);
        vipUrl = Util.pinUrlParam(vipUrl, "pk=CLI_my_vip&pca=mine");
        openUrl(vipUrl);
        reportClick("my_vip");
    }

    public void openRecharge() {
        runAfterLogin(new OpenRechargeRunnable(this));
        reportClick("recharge");
    }

    public void openMyBook() {
        runAfterLogin(new OpenMyBookRunnable(this));
        reportClick("my_book");
    }

    public void showLogin() {
        if (!isViewAttached()) {
            return;
        }
        PluginRely.login(getView().getActivity());
    }

    public void loginWithCallback(Runnable callback) {
        if (!isViewAttached()) {
            return;
        }
        PluginRely.login(getView().getActivity(), callback);
    }

    public void openBookClub() {
        openUrl(PluginRely.appendURLParam(URL.URL_CIRCLE));
        reportClick("bookClub");
    }

    public void openMyPost() {
        runAfterLogin(new OpenMyPostRunnable(this));
        reportClick("my_post");
    }

    public void openBorrowList() {
        runAfterLogin(new OpenBorrowListRunnable(this));
        reportClick("my_bl");
    }

    /**
     * The click is reported whether the rank page or the login screen opens.
     */
    public void openReadTimeRank() {
        if (PluginRely.isLoginSuccess()) {
            openUrl(PluginRely.appendURLParam(URL.URL_READ_RANK));
        } else {
            showLogin();
        }
        reportClick("readtime");
    }

    /**
     * Does nothing until mineData carries an author rank URL; only then does the login state
     * choose between opening the page and showing login.
     */
    public void openAuthorRank() {
        if (mineData == null || mineData.userInfo == null || mineData.userInfo.authorRank == null
                || StringUtil.isEmpty(mineData.userInfo.authorRank.url)) {
            return;
        }
        if (PluginRely.isLoginSuccess()) {
            openUrl(mineData.userInfo.authorRank.url);
        } else {
            showLogin();
        }
    }

    /**
     * msg is cast to a String URL. After that URL is opened, message 910031 is sent to the view's
     * handler, where handleMessage consumes it, and a personal-centre click is logged.
     */
    public void openUrlFromMessage(Object msg) {
        if (msg == null) {
            return;
        }
        openUrl(PluginRely.appendURLParam((String) msg));

        Message handleMsg = getView().getHandler().obtainMessage();
        handleMsg.what = 910031;

        getView().getHandler().sendMessage(handleMsg);
        reportPersonalCenter();
    }

    /**
     * Reports "personal" every time, and openPersonalOrLogin adds a "login" report when the user
     * is logged out.
     */
    public void openPersonal() {
        openPersonalOrLogin();
        reportClick("personal");
    }

    public void openPersonalOrLogin() {
        openUserHomepage();
        if (!PluginRely.isLoginSuccess()) {
            reportClick("login");
        }
    }

    /**
     * Records the visit before opening, so that hasValidCard can hide the card badge afterwards.
     * The URL is fully built here but is only opened after login.
     */
    public void openMyVoucher() {
        // 保存卡券记录
        saveCardRecord();
        String cardUrl = URL.URL_CARD;
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(mineData.card.url)) {
            cardUrl = mineData.card.url;
        }
        cardUrl = PluginRely.appendURLParam(cardUrl);
        cardUrl = Util.pinUrlParam(cardUrl, "pk=CLI_my_vip&pca=mine");

        runAfterLogin(new OpenVoucherRunnable(this, cardUrl));

        reportClick("my_voucher");
    }

    /**
     * The URL is built before the attach check, so a detached view skips only the opening and the
     * reporting.
     */
    public void openMySign() {
        String signUrl = URL.URL_SIGN;
        if (mineData != null && mineData.sign != null && !TextUtils.isEmpty(mineData.sign.url)) {
            signUrl = mineData.sign.url;
        }
        signUrl = PluginRely.appendURLParam(signUrl);
        signUrl = Util.pinUrlParam(signUrl, "pk=CLI_my_sign&pca=mine");
        if (!isViewAttached()) {
            return;
        }
        openUrl(signUrl);
        reportClick("my_sign");
    }

    /**
     * Builds the same card URL as openMyVoucher, then rewrites it into an upgrade link.
     */
    public void openVoucherUpgrade() {
        // 保存卡券记录
        saveCardRecord();
        String cardUrl = URL.URL_CARD;
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(mineData.card.url)) {
            cardUrl = mineData.card.url;
        }
        cardUrl = PluginRely.appendURLParam(cardUrl);
        cardUrl = Util.pinUrlParam(cardUrl, "pk=CLI_my_vip&pca=mine");
        // 将链接组装为直接开通的链接
        if (!TextUtils.isEmpty(cardUrl)) {
            // Rewrites the act parameter only when it sits between two other parameters. For
            // example, "...&act=buy&id=7" becomes "...&act=upgrade&id=7". A value containing
            // digits or upper case, or an act that is the last parameter, is left as it is. Both
            // the "act" and "Act" spellings are covered.
            cardUrl = cardUrl.replaceAll("&act=[a-z]+&", "&act=upgrade&").replaceAll("&Act=[a-z]+&", "&Act=upgrade&");
        }

        runAfterLogin(new OpenVoucherUpgradeRunnable(this, cardUrl));

        // Reported under the same "my_voucher" id as openMyVoucher.
        reportClick("my_voucher");
    }

    /**
     * Finishes the hosting activity; a null view or a null activity makes this a no-op.
     */
    public void closeView() {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        getView().getActivity().finish();
    }

    /**
     * Appends the record "nowMillis_cardTimestamp_userName" to the JSON list under
     * SP_KEY_MINE_CARD, but only while a card badge is currently valid.
     */
    private void saveCardRecord() {
        if (mineData != null && mineData.card != null && hasValidCard()) {
            String saveCardRecord = PluginRely.getSPString(SP_KEY_MINE_CARD, "");
            String recordCurrent = System.currentTimeMillis() + "_" + mineData.card.timestamp + "_"
                    + PluginRely.getUserName();
            List<String> timeList = new ArrayList<String>();
            if (!TextUtils.isEmpty(saveCardRecord)) {
                timeList = JSON.parseArray(saveCardRecord, String.class);
                // Drops the oldest entries until four remain, so after the add the list holds at
                // most five records. For example, six stored records become four, then five.
                while (timeList.size() >= 5) {
                    timeList.remove(0);
                }
            }
            timeList.add(recordCurrent);
            PluginRely.setSPString(SP_KEY_MINE_CARD, JSON.toJSONString(timeList));
        }
    }

    /**
     * Click events for this page go through EventLogger, with page type "mine" and the given id as
     * cli_res_type.
     */
    private void reportClick(String cli_res_id) {
        ArrayMap<String, String> pageMap = new ArrayMap<>();
        pageMap.put("page_type", "mine");
        pageMap.put("page_name", "我的首页");
        pageMap.put("cli_res_type", cli_res_id);

        EventLogger.clickEvent(pageMap, true, null);
    }

    /**
     * Sends through PluginRely.clickEvent instead, carrying one extra key/value pair in ext.
     */
    private void reportClickEvent(String cli_res_id, String key, String value) {
        EventMapData pageMap = new EventMapData();
        pageMap.page_type = "mine";
        pageMap.page_name = "我的首页";
        pageMap.cli_res_type = cli_res_id;

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put(key, value);
        pageMap.ext = map;
        PluginRely.clickEvent(pageMap);
    }

    private void reportPersonalCenter() {
        ArrayMap<String, String> pageMap = new ArrayMap<>();
        pageMap.put("page_type", "personal");
        pageMap.put("page_name", "个人中心");
        pageMap.put("page_key", PluginRely.getUserName());
        pageMap.put("cli_res_type", "data_centre");
        EventLogger.clickEvent(pageMap, true, null);
    }

    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------

    private void openUrlWithLogin(String url) {
        runAfterLogin(new OpenUrlRunnable(this, url));
    }

    /**
     * The caller supplies the login state; it is not checked here.
     */
    private void openPageWithLoginCheck(String className, boolean isLogin) {
        runWithLoginState(new LoginOpenPageRunnable(this, className), isLogin);
    }

    /**
     * openUrl passes URLs through here as className, with a null bundle.
     */
    public void openPage(String className, Bundle data) {
        if (!isViewAttached()) {
            return;
        }
        PluginRely.startActivityOrFragment(getView().getActivity(), className, data);
    }

    public void openUrl(String url) {
        openPage(url, null);
    }

    /**
     * When logged in, the runnable runs on the UI thread at once. Otherwise it is handed to the
     * login flow with the current activity, or with the view's activity when there is no current
     * one. Callers report their click straight away in either case.
     */
    private void runAfterLogin(Runnable runnable) {
        ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable);
        if (PluginRely.isLoginSuccess()) {
            ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLoginSuccess ");
            IreaderApplication.getInstance().runOnUiThread(runnable);
        } else {
            ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login ");
            Activity activity = APP.getCurrActivity();
            if (activity == null && getView() != null) {
                activity = getView().getActivity();
            }
            ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login activity" + activity);
            PluginRely.login(activity, runnable);
        }
    }

    /**
     * Unlike runAfterLogin, the login state comes from the caller, and the login flow uses only
     * the current activity, with no fallback to the view's activity.
     */
    private void runWithLoginState(Runnable runnable, boolean isLogin) {
        ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLogin " + isLogin);
        if (isLogin) {
            ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin" + runnable + " isLoginSuccess ");
            IreaderApplication.getInstance().runOnUiThread(runnable);
        } else {
            ChargeDebugLog.log("LOGaccountLOG login doWithCheckLogin PluginRely.login ");
            PluginRely.login(APP.getCurrActivity(), runnable);
        }
    }

    private void updateView(boolean logged_in, int unread) {
        if (!isViewAttached()) {
            return;
        }
        getView().updateState(logged_in, unread);
    }

    // ------------------------------------------------------------------------
    // 引导相关
    // ------------------------------------------------------------------------

    public boolean shouldShowGuide() {
        // Hard-wired off, so the guide is never shown.
        return false;
    }

    public void setGuideBooksShown(boolean isGuideShown) {
        PluginRely.setSPBoolean("guide_mine_books", isGuideShown);
    }

    /**
     * 曝光卡券
     */
    public boolean exposeCardIfValid() {
        // Checking validity also decides exposure: each call that finds a valid card logs one
        // exposure event.
        boolean isExposed = hasValidCard();

        if (isExposed) {
            reportCardExpose();
        }
        return isExposed;
    }

    /**
     * 曝光新获得的勋章
     */
    public boolean exposeMedalIfValid() {
        // A new medal is logged with the same red_voucher exposure event as a card.
        boolean isExposed = hasNewMedal();
        if (isExposed) {
            reportCardExpose();
        }
        return isExposed;
    }

    /**
     * 是否有有效的卡券
     *
     * @return 是否有未使用的有效卡券
     */
    public boolean hasValidCard() {
        // Needs loaded card data and a user name. If this user has a stored record, the badge is
        // hidden for 24 hours from Util.getStartTimestamp of the last recorded visit. After that
        // it shows for a positive expiring value or a card timestamp newer than the recorded one.
        // Without a record, any positive expiring value or timestamp shows it.
        String userName = PluginRely.getUserName();
        if (mineData != null && mineData.card != null && !TextUtils.isEmpty(userName)) {
            String saveCardRecord = PluginRely.getSPString(SP_KEY_MINE_CARD, "");
            // contains is a substring test on the whole JSON text, so the user's own record is
            // looked up again below.
            if (!TextUtils.isEmpty(saveCardRecord) && saveCardRecord.contains(userName)) {
                List<String> timeList = null;
                try {
                    // A parse failure leaves timeList null, and the record falls back to "0_0_0".
                    timeList = JSON.parseArray(saveCardRecord, String.class);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                // Default used when no entry mentions the user, giving zero for both times.
                String recordLast = "0_0_0";
                if (timeList != null) {
                    // Scans from the newest end, so the latest record for this user wins.
                    for (int i = timeList.size() - 1; i >= 0; i--) {
                        if (timeList.get(i).contains(userName)) {
                            recordLast = timeList.get(i);
                            break;
                        }
                    }
                }
                String[] times = recordLast.split("_");
                long currentTimeRecord = 0;
                long serverTimeRecord = 0;
                try {
                    // Record fields are visit time, card timestamp and user name; for example,
                    // "5000_120_name" gives 5000 and 120.
                    currentTimeRecord = Long.valueOf(times[0]);
                    serverTimeRecord = Long.valueOf(times[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return false;
                }
                long currentTimeTemp = Util.getStartTimestamp(currentTimeRecord);
                long currentTimestamp = System.currentTimeMillis();
                // Inside the 86,400,000 ms (one day) window after the recorded start, the badge
                // stays hidden.
                if (currentTimestamp > currentTimeTemp && currentTimestamp < (currentTimeTemp + 86400000L)) {
                    return false;
                }
                // Example: a recorded card timestamp of 120 and a current card.timestamp of 150
                // give 30 > 0, so the badge shows.
                if (!TextUtils.isEmpty(mineData.card.expiring) && Double.valueOf(mineData.card.expiring) > 0) {
                    return true;
                } else if (mineData.card.timestamp - serverTimeRecord > 0) {
                    return true;
                }
            }

            // Reached when this user has no record, or when the checks above found nothing newer;
            // here any positive expiring value or timestamp counts.
            if (!TextUtils.isEmpty(mineData.card.expiring) && Double.valueOf(mineData.card.expiring) > 0) {
                return true;
            } else if (mineData.card.timestamp > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same record scheme under SP_KEY_MINE_MEDAL, without the day window. A medal is new
     * when lastReceivedTime is later than the second field of the user's latest record, or when it
     * is positive and no record exists.
     */
    private boolean hasNewMedal() {
        String userName = PluginRely.getUserName();
        if (mineData != null && mineData.medal != null && !TextUtils.isEmpty(userName)) {
            String saveCardRecord = PluginRely.getSPString(SP_KEY_MINE_MEDAL, "");
            if (!TextUtils.isEmpty(saveCardRecord) && saveCardRecord.contains(userName)) {
                List<String> timeList = null;
                timeList = JSON.parseArray(saveCardRecord, String.class);
                String recordLast = "0_0_0";
                for (int i = timeList.size() - 1; i >= 0; i--) {
                    if (timeList.get(i).contains(userName)) {
                        recordLast = timeList.get(i);
                        break;
                    }
                }
                String[] times = recordLast.split("_");
                long serverTimeRecord = Long.valueOf(times[1]);
                return mineData.medal.lastReceivedTime - serverTimeRecord > 0;
            } else {
                return mineData.medal.lastReceivedTime > 0;
            }
        }
        return false;
    }

    /**
     * Exposure event for the red_voucher block of the mine page; both the card check and the medal
     * check send it.
     */
    private void reportCardExpose() {
        ArrayMap<String, String> mapClick = new ArrayMap<>();
        mapClick.put("page_type", "mine");
        mapClick.put("page_name", "我的首页");
        mapClick.put("cli_res_type", "expose");
        mapClick.put("block_type", "red_voucher");
        mapClick.put("block_name", "我的卡券");
        EventLogger.exposeEvent(mapClick, true, null);
    }

    /**
     * Needs no presenter instance; it logs a "switch" click with an empty page key.
     */
    public static void reportSwitchFreeMode() {
        EventMapData data = new EventMapData();
        data.page_type = "mine";
        data.page_name = "我的首页";
        data.page_key = "";
        data.cli_res_type = "switch";
        PluginRely.clickEvent(data);
    }

    public MineData getMineData() {
        return mineData;
    }

    /**
     * As an inner class it reads the presenter's attach state. A loaded bitmap goes to
     * AvatarBitmapRunnable on the UI thread along with its immediate flag, and onError does
     * nothing.
     */
    public class AvatarLoadListener implements ZyImageLoaderListener {

        @Override
        public void onResponse(final Bitmap response, final String url, final boolean immediate) {
            if (isViewAttached()) {
                PluginRely.runOnUiThread(new AvatarBitmapRunnable(this, response, immediate));
            }
        }

        @Override
        public void onError(Exception exception, String url, Drawable errorDrawable) {

        }
    }

}
