/*
 * Static facade that a host app calls to run an embedded reader. It forwards the host
 * Application's attach and onCreate to IreaderApplication's instance. It opens reader screens by
 * sending a scheme Uri to the bookshelf activity, and builds NovelFragment instances chosen by a
 * "type" bundle argument. Static state holds one cached main fragment, its show listener, the
 * night flag and the night observer; onDestroy clears the fragment, observer and listener, so a
 * later getNovelMainFragment builds a fresh fragment. Account calls go through one IPCManager or
 * TrAccountUpdater, both with the account type "wellatro".
 */
package com.dalralia.ireadersdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.TrAccountUpdater;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SchemeUriUtil;
import com.torbedor.iReader.ui.fragment.NovelFragment;

import java.lang.reflect.Method;
import java.util.HashMap;

import home.HomeState;

import unnamed.ChargeDebugLog;
import unnamed.IPCManager;

public class IreaderApi {

    /**
     * Set by getNovelMainFragment and cleared by onDestroy or resetShowListener.
     */
    private static OnNovelShowListener sShowListener;
    /**
     * Holds one host observer at a time; registering another replaces it, and the relay in
     * mNightObserver forwards to whatever is stored here when an event arrives.
     */
    static NightChangeObserver sNightChangeObserver;
    /**
     * Only the "main" fragment is cached. Back presses and activity results are routed to it while
     * it is set, and the other getters build a new fragment on each call.
     */
    private static NovelFragment sNovelFragment;
    /**
     * Holds the last value passed to changeNightMode, even when no app context was ready to apply
     * it, so isNight reports the requested mode.
     */
    private static boolean sEnableNight;
    private static IPCManager sIPCManager = new IPCManager();

    public static int user = 1;

    /**
     * Reflectively calls Application.attach on the reader's own Application instance, so that
     * object gets a base context without being the process's registered Application. Any failure,
     * including a missing method or a failed cast, is logged and swallowed.
     */
    public static void attachBaseContext(Context base) {
        com.torbedor.iReader.tools.LOG.E("LifeTime", "attachBaseContext " + System.currentTimeMillis());
        try {
            com.torbedor.iReader.tools.LOG.E("IreaderApi", "attachBaseContext run");
            Method m = Application.class.getDeclaredMethod("attach", Context.class);
            m.setAccessible(true);
            // A ContextWrapper is cast to Application and replaced by its base context, so the
            // reader's Application wraps the same underlying context as the host rather than the
            // host Application itself.
            if (base instanceof ContextWrapper) {
                Application ap = (Application) base;
                base = ap.getBaseContext();
            }
            m.invoke(IreaderApplication.getInstance(), base);
            com.torbedor.iReader.tools.LOG.E("LifeTime", "attachBaseContext end " + System.currentTimeMillis());
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    public static void onCreate(Application application) {
        com.torbedor.iReader.tools.LOG.E("LifeTime", "application onCreate " + System.currentTimeMillis());
        try {
            // Runs the reader Application's own onCreate; anything it throws is logged, not
            // rethrown, so the host's onCreate carries on.
            IreaderApplication.getInstance().onCreate();
            com.torbedor.iReader.tools.LOG.E("LifeTime", "application onCreate end " + System.currentTimeMillis());
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    /**
     * @Description: Activity开启阅读器首页
     */
    public static void startIreader(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.torbedor.iReader.bookshelf.ui.ActivityBookShelf");
        activity.startActivity(intent);
    }

    /**
     * @return 是否成功打开
     * @Description: 使用系统浏览器打开URL
     */
    public static synchronized boolean openURLByBrowser(Context context, String url) {
        // Returns false for a null context or an empty url, or when startActivity throws, for
        // example with ActivityNotFoundException when nothing handles the Uri.
        boolean isOpen = false;
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                isOpen = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isOpen;
    }

    /**
     * @Description: 跳转到书架
     */
    public static void jumpToBookShelf(Context context) {
        // Passes 100 as the tab index.
        jumpToBookShelf(context, 100);
    }

    /**
     * @Description: 跳转到书城
     */
    public static void jumpToBookStoreTab(Context context) {
        jumpToMainTab(context, "bookstore");
    }

    /**
     * @Description: 跳转到我
     */
    public static void jumpToMineTab(Context context) {
        jumpToMainTab(context, "mine");
    }

    /**
     * @Description: 跳转到听书
     */
    public static void jumpToVoiceTab(Context context) {
        jumpToMainTab(context, "voice");
    }

    /**
     * @Description: 跳转到漫画
     */
    public static void jumpToCartoonTab(Context context) {
        jumpToMainTab(context, "cartoon");
    }

    /**
     * @Description: 跳转到搜索
     */
    public static void jumpToSearch(Context context) {
        jumpToSearch(context, "");
    }

    /**
     * @param tab 书城（bookstore）/听书（voice）/漫画(cartoon)/我（mine）
     * @Description: 根据tab名字跳转到对应tab
     */
    public static void jumpToMainTab(Context context, String tab) {
        // Every jump method follows the same path: build a Uri with SchemeUriUtil, then hand it to
        // startIreaderWithUri, which always targets the bookshelf activity.
        Uri uri = SchemeUriUtil.getMainTabUri(100, tab);
        startIreaderWithUri(context, uri);
    }

    /**
     * @Desription: 直接跳转到书籍详情页
     */
    public static void jumpToBookDetail(Context context, String bookId) {
        Uri uri = SchemeUriUtil.getBookDetailUri(bookId, 100);
        startIreaderWithUri(context, uri);
    }

    /**
     * @Desription: 直接跳转到阅读页
     */
    public static void jumpToReadBook(Context context, String bookId) {
        Uri uri = SchemeUriUtil.getReadBookUri(bookId, 100);
        startIreaderWithUri(context, uri);
    }

    /**
     * @Desription: 跳转到搜索页
     */
    public static void jumpToSearch(Context context, String keyword) {
        Uri uri = SchemeUriUtil.getSearchUri(keyword);
        startIreaderWithUri(context, uri);
    }

    /**
     * @Desription: 跳转到书城某个频道
     */
    public static void jumpToBookChannel(Context context, String channel) {
        Uri uri = SchemeUriUtil.getChannelUri(100, channel);
        startIreaderWithUri(context, uri);
    }

    /**
     * @Desription: 跳转到页面
     */
    public static void jumpToPage(Context context, String relativeUrl) {
        Uri uri = SchemeUriUtil.getPageUri(relativeUrl, 100);
        startIreaderWithUri(context, uri);
    }


    /**
     * @Description: 根据tab id 跳转到对应tab
     */
    public static void jumpToMainTab(Context context, int id) {
        Uri uri = SchemeUriUtil.getTabIndexUri(100, id);
        startIreaderWithUri(context, uri);
    }

    /**
     * tabIndex goes in as the first argument of getTabIndexUri with 0 as the second, while
     * jumpToMainTab(int) passes 100 first and the id second.
     */
    public static void jumpToBookShelf(Context context, int tabIndex) {
        Uri uri = SchemeUriUtil.getTabIndexUri((int) tabIndex, 0);
        startIreaderWithUri(context, uri);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    private static void startIreaderWithUri(Context context, Uri uri) {
        if (context != null) {
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, "com.torbedor.iReader.bookshelf.ui.ActivityBookShelf");
            intent.setPackage(pkg);
            if (uri != null) {
                intent.setData(uri);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Creates the main fragment on the first call and returns the cached one afterwards. The
     * listener is stored and its onNovelShow runs synchronously on every call, before the fragment
     * is returned.
     */
    public static Fragment getNovelMainFragment(OnNovelShowListener l) {
        sShowListener = l;
        if (sNovelFragment == null) {
            Bundle bd = new Bundle();
            bd.putString("type", "main");
            sNovelFragment = NovelFragment.newInstance(bd);
        }
        if (l != null) {
            l.onNovelShow();
        }
        return sNovelFragment;
    }

    /**
     * Each call returns a new instance that is not cached, so onBackPress and onActivityResult
     * never reach it.
     */
    public static Fragment getNovelBookShelfFragment() {
        Bundle bd = new Bundle();
        bd.putString("type", "bookShelf");
        return NovelFragment.newInstance(bd);
    }

    public static Fragment getNovelBookStoreFragment() {
        Bundle bd = new Bundle();
        bd.putString("type", "bookStore");
        return NovelFragment.newInstance(bd);
    }

    public static Fragment getNovelChannelFragment() {
        // 特色频道
        return getNovelChannelFragment("ch_feature");
    }

    /**
     * "key" carries the channel name; the no-argument overload passes "ch_feature".
     */
    public static Fragment getNovelChannelFragment(String param) {
        Bundle bd = new Bundle();
        bd.putString("type", "channel");
        bd.putString("key", param);
        return NovelFragment.newInstance(bd);
    }

    public static Fragment getNovelMineFragment() {
        Bundle bd = new Bundle();
        // The type value is written "MINE" in upper case, unlike the other types.
        bd.putString("type", "MINE");
        return NovelFragment.newInstance(bd);
    }

    /**
     * Returns true when the back press was consumed. Without a cached main fragment it falls back
     * to APP's base fragment, and returns false when there is none.
     */
    public static boolean onBackPress() {
        if (sNovelFragment != null) {
            return sNovelFragment.handleBackPress();
        } else {
            return APP.getBaseFragment() != null && APP.getBaseFragment().onBackPress();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the cached main fragment and are dropped when there is none.
        if (sNovelFragment != null) {
            ChargeDebugLog.log("sNovelFragment onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
            sNovelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void bindSdkAccount(Context context, String token, String account) {
        bindSdkAccount(context, token, account, null);
    }

    public static void bindSdkAccount(Context context, String token, String account, HashMap<String, String> para) {
        // The account type is always "wellatro". para may be null, as the three-argument overload
        // passes it.
        sIPCManager.bindAccount(context, token, account, "wellatro", para);
    }

    public static void logout(Context context) {
        sIPCManager.logout(context);
    }

    /**
     * The flag is stored first, so isNight reflects the request. The mode is applied through
     * ConfigChanger only once APP has a context; before that, only the flag changes.
     */
    public static void changeNightMode(boolean enableNight) {
        com.torbedor.iReader.tools.LOG.E("IreaderApi", "changeNightMode");
        sEnableNight = enableNight;
        if (APP.getAppContext() != null) {
            com.torbedor.iReader.tools.LOG.E("IreaderApi", "enableNightMode");
            new ConfigChanger().enableNightMode(enableNight, false);
        }

    }

    public static boolean isNight() {
        return sEnableNight;
    }

    /**
     * One GlobalObserver relay is created lazily and reused. It reads sNightChangeObserver when an
     * event fires, so swapping the host observer needs no new relay.
     */
    public static void registerNightChangeObserver(NightChangeObserver observer) {
        sNightChangeObserver = observer;
        if (mNightObserver == null) {
            mNightObserver = new GlobalObserver.NightChangeObserver() {
                @Override
                public void onNightChanged(boolean isNight) {
                    if (sNightChangeObserver != null) {
                        sNightChangeObserver.onNightChanged(isNight);
                    }
                }
            };
        }
        GlobalObserver.getInstance().registerNightChangeObserver(mNightObserver);
    }

    /**
     * Unregisters the relay and drops the stored host observer whatever observer is passed. It
     * does nothing before the first registration.
     */
    public static void unRgisterNightChangeObserver(NightChangeObserver observer) {
        if (mNightObserver != null) {
            GlobalObserver.getInstance().unRegisterNightChangeObserver(mNightObserver);
            sNightChangeObserver = null;
        }
    }

    private static GlobalObserver.NightChangeObserver mNightObserver;

    /**
     * Calls the cached fragment's onDestroy directly, then clears the fragment, night observer and
     * show listener.
     */
    public static void onDestroy() {
        if (sNovelFragment != null) {
            sNovelFragment.onDestroy();
        }
        sNovelFragment = null;
        sNightChangeObserver = null;
        sShowListener = null;
    }

    public static OnNovelShowListener getShowListener() {
        return sShowListener;
    }

    public static void resetShowListener() {
        sShowListener = null;
    }

    // 更新登录账号
    public static void updateTrAccount(String account, String token, HashMap<String, String> hashMap) {
        // Uses the same "wellatro" account type as bindSdkAccount.
        TrAccountUpdater.update(account, token, "wellatro", hashMap);
    }

    // 判断是否登录账号成功
    public static boolean bindAccountSuccess() {
        // True only when the account is both bound and logged in.
        Account account = Account.getInstance();
        return account.isAccountBound() && account.isLoggedIn();
    }

    // 发送点击回到顶部的消息
    public static boolean clickToTop() {
        // Returns false without sending when HomeState disallows it; otherwise it posts empty
        // message 910030 through APP and returns true.
        if (!HomeState.canClickToTop()) {
            return false;
        }
        APP.sendEmptyMessage(910030);
        return true;
    }

    /**
     * Host callback invoked through the GlobalObserver relay with the new night state.
     */
    public interface NightChangeObserver {
        void onNightChanged(boolean isNight);
    }

    /**
     * Host callback run each time getNovelMainFragment is called with it.
     */
    public interface OnNovelShowListener {
        void onNovelShow();
    }
}
