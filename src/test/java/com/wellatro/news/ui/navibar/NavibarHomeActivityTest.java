/*
 * Robolectric tests that reach the home screen as a new user would and then drive it by clicks,
 * launch intents and launcher shortcuts, checking tabs, channels, feeds, popups and started
 * activities. A local API server, started once per class, supplies channels, feeds, bottom tabs
 * and, when the campaigns property is set, update, push-guide and game offers. reachHome walks
 * from the launcher through the privacy dialog and guest login, and settle idles the main looper
 * while background server calls return. Static state that outlives a test is cleared before reuse:
 * EventBus registrations, the app context's Application, FileProvider's path cache and a
 * once-per-run dialog flag. The view helpers search view trees depth-first for shown text, a given
 * text or a given class.
 */
package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.wellatro.news.HipuService;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarFabuIcon;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import unnamed.AppContext;
import unnamed.BookShelfPrefs;
import unnamed.ChannelPagerFragment;
import unnamed.FollowedFragment;
import unnamed.GlobalPrefs;
import unnamed.HomeTabRepository;
import unnamed.SplashFragment;
import unnamed.KeyValueStore;

/**
 * The home screen, reached as a new user reaches it (launcher, privacy dialog, guest login): its
 * channel tabs and feed come from the server, its bottom tabs and launch intents pick the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavibarHomeActivityTest {
    /** The home screens the tests reached. */
    private static final List<Activity> HOMES = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void homeShowsTheGuestsChannelsAndTheFirstChannelsNews() throws Exception {
        ActivityController<NavibarHomeActivity> controller = reachHome();
        // page finds the tab's fragment by its "home_tab_" tag; the home tab's fragment holds the
        // channel pager.
        ChannelPagerFragment page = page(controller.get(), BottomTabType.HOME_PAGE);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) page.getView().findViewById(com.wellatro.news.R.id.navi_tabs);
        // Only the first four tab titles are compared, so extra channels from the server do not
        // break the check.
        assertEquals(Arrays.asList("推荐", "热点", "科技", "体育"), texts(strip).subList(0, 4));
        assertEquals("推荐", page.getCurrentChannel().name);
        // The shown texts are the failure message, so a miss prints what the page showed.
        assertTrue(texts(page.getView()).toString(), texts(page.getView()).contains("城市公园新增夜间开放时段"));
    }

    @Test
    public void bottomTabsSwitchThePage() throws Exception {
        ActivityController<NavibarHomeActivity> controller = reachHome();
        NavibarHomeActivity home = controller.get();
        HomeBottomTabViewV3 bar = (HomeBottomTabViewV3) home.getBottomTabController().getView();

        bar.findTab(BottomTabType.VIDEO).performClick();
        // The fragment switch and the new page's data load finish on the looper, so settle runs
        // before the selected tab is read.
        settle();
        assertEquals(BottomTabType.VIDEO, home.getBottomTabController().getSelectedTab());
        assertEquals("小视频", page(home, BottomTabType.VIDEO).getCurrentChannel().name);
        assertTrue(page(home, BottomTabType.VIDEO).isVisible());
        // The home page's fragment is still found by its tag after the switch and only reports
        // that it is not visible.
        assertFalse(page(home, BottomTabType.HOME_PAGE).isVisible());

        bar.findTab(BottomTabType.HOME_PAGE).performClick();
        settle();
        assertEquals(BottomTabType.HOME_PAGE, home.getBottomTabController().getSelectedTab());
        assertTrue(page(home, BottomTabType.HOME_PAGE).isVisible());
    }

    @Test
    public void launchIntentsLandOnTheirTabAndChannel() throws Exception {
        ActivityController<NavibarHomeActivity> controller = reachHome();
        NavibarHomeActivity home = controller.get();

        // launchToChannel starts an intent aimed at the home screen itself; deliverNextIntent
        // hands it back the way Android would.
        NavibarHomeActivity.launchToChannel(home, "c101", false);
        deliverNextIntent(controller);
        assertEquals(BottomTabType.HOME_PAGE, home.getBottomTabController().getSelectedTab());
        assertEquals("科技", page(home, BottomTabType.HOME_PAGE).getCurrentChannel().name);
        List<String> shown = texts(page(home, BottomTabType.HOME_PAGE).getView());
        assertTrue(shown.toString(), shown.contains("新款笔记本电脑续航测试"));

        NavibarHomeActivity.launchToTab(home, BottomTabType.VIDEO);
        deliverNextIntent(controller);
        assertEquals(BottomTabType.VIDEO, home.getBottomTabController().getSelectedTab());

        // Group g181 with channel "-998" lands on the home tab's 热点 channel.
        NavibarHomeActivity.launchToGroup(home, "g181", "-998", false);
        deliverNextIntent(controller);
        assertEquals(BottomTabType.HOME_PAGE, home.getBottomTabController().getSelectedTab());
        assertEquals("热点", page(home, BottomTabType.HOME_PAGE).getCurrentChannel().name);

        // No group: the home group.
        NavibarHomeActivity.launchToGroup(home, "", "c102", false);
        deliverNextIntent(controller);
        assertEquals("体育", page(home, BottomTabType.HOME_PAGE).getCurrentChannel().name);

        // g184 is a video-tab group, so the intent switches the bottom tab as well as the channel.
        NavibarHomeActivity.launchToGroup(home, "g184", "c201", false);
        deliverNextIntent(controller);
        assertEquals(BottomTabType.VIDEO, home.getBottomTabController().getSelectedTab());
        assertEquals("小视频", page(home, BottomTabType.VIDEO).getCurrentChannel().name);
    }

    @Test
    public void searchBarOpensTheSearchWhoseWordsShowTheirResults() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        home.findViewById(com.wellatro.news.R.id.txtSearch).performClick();
        // The search bar's click only records an intent; startNext builds the activity it names.
        Activity search = startNext(home);
        assertEquals(SearchChannelActivity.class, search.getClass());

        ((EditText) search.findViewById(com.wellatro.news.R.id.search_input)).setText("科技");
        // right_button submits the typed word and starts the result page.
        search.findViewById(com.wellatro.news.R.id.right_button).performClick();
        Activity results = startNext(search);
        assertEquals(SearchResultPageActivity.class, results.getClass());
        settle();
        assertTrue(texts(results.getWindow().getDecorView()).toString(),
                texts(results.getWindow().getDecorView()).containsAll(Arrays.asList("科技", "新款笔记本电脑续航测试")));
    }

    @Test
    public void serverChosenBottomTabsShowFromTheNextStart() throws Exception {
        // The first reach lets the open-app-log call save the server's bottom bar.
        reachHome();
        // The bar open-app-log saved is read when the tabs are built again, as at the next start.
        HomeTabRepository.getInstance().resetTabs();
        // The second reach builds the bar again from what was saved.
        NavibarHomeActivity home = reachHome().get();
        HomeBottomTabViewV3 bar = (HomeBottomTabViewV3) home.getBottomTabController().getView();
        // Eight tabs in the server's order; texts only lists shown labels.
        assertEquals(Arrays.asList("首页", "视频", "音频", "小视频", "关注", "小说", "发现", "我的"), texts(bar));

        // 发现: the discovery center, on the themes to discover; a theme opens its feed.
        bar.findTab(BottomTabType.THEME).performClick();
        settle();
        assertEquals(BottomTabType.THEME, home.getBottomTabController().getSelectedTab());
        View discovery = home.getSupportFragmentManager().findFragmentByTag("home_tab_theme").getView();
        assertTrue(texts(discovery).toString(), texts(discovery).containsAll(Arrays.asList("发现", "我的发现", "周末去哪儿", "厨房新手")));
        ((View) findText(discovery, "周末去哪儿").getParent().getParent()).performClick();
        Intent talk = shadowOf(home).getNextStartedActivity();
        assertEquals(TalkFeedActivity.class.getName(), talk.getComponent().getClassName());
        // 5 is the talkId the server's data gives the theme "周末去哪儿".
        assertEquals(5, ((TalkInfo) talk.getSerializableExtra(TalkFeedActivity.EXTRA_TALK_INFO)).talkId);

        bar.findTab(BottomTabType.FOLLOW).performClick();
        settle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_tab_follow") instanceof FollowedFragment);
    }

    @Test
    public void publishButtonOpensTheMenuOfPublishingAndSearch() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // The publish icon is found by its class in the window's view tree.
        findView(home.getWindow().getDecorView(), TopInfoBarFabuIcon.class).performClick();
        // Popup windows are tracked by the application's shadow, not the activity's.
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(Arrays.asList("发图文", "拍小视频", "传视频", "搜索"), texts(menu.getContentView()));

        menu.getContentView().findViewById(com.wellatro.news.R.id.launch_search).performClick();
        // Choosing an item dismisses the menu before the search starts.
        assertFalse(menu.isShowing());
        assertEquals(SearchChannelActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // The first back press only shows the toast and keeps the activity.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The second press follows at once, with no looper time passed, so it finishes the
        // activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void launcherShortcutsOpenTheirTabAndChannel() throws Exception {
        ActivityController<NavibarHomeActivity> controller = reachHome();
        NavibarHomeActivity home = controller.get();
        Map<String, Intent> shortcuts = launcherShortcuts(home);

        // The shortcut's intent reaches the running home screen, which then starts its own routing
        // intent; deliverNextIntent feeds that one back.
        controller.pause().newIntent(shortcuts.get("today")).resume();
        settle();
        deliverNextIntent(controller);
        assertEquals(BottomTabType.HOME_PAGE, home.getBottomTabController().getSelectedTab());
        assertEquals("热点", page(home, BottomTabType.HOME_PAGE).getCurrentChannel().name);

        controller.pause().newIntent(shortcuts.get("short_video")).resume();
        settle();
        deliverNextIntent(controller);
        assertEquals(BottomTabType.SHORT_VIDEO, home.getBottomTabController().getSelectedTab());
    }

    @Test
    public void deepLinkOnTheClipboardRunsItsTemplateActionAtTheFirstStart() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before the first start so the home screen finds the link there; the
        // deep_data JSON is URL-encoded as the query value.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "wellatro://deeplink?deep_data=" + Uri.encode(
                "{\"type\":\"TEMPLATE\",\"action\":\"bottom_tab\",\"actionParams\":{\"tab\":\"video\"}}")));
        ActivityController<NavibarHomeActivity> controller = reachHome();
        NavibarHomeActivity home = controller.get();
        // Moves the main looper clock 4 seconds on, so work posted with a delay up to then runs
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The template's action comes back to the home screen as its TEMPLATE_ACTION intent.
        Intent template = shadowOf(home).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.ACTION_TEMPLATE_ACTION, template.getAction());
        controller.pause().newIntent(template).resume();
        settle();
        assertEquals(BottomTabType.VIDEO, home.getBottomTabController().getSelectedTab());
        // The clipboard's text is emptied once the link is used, so a later start does not run it
        // again.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theUpgradeOfferOfTheServersCampaignDownloadsTheNewVersion() throws Exception {
        NavibarHomeActivity home = reachHomeInCampaigns();
        DialogFragment offer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog");
        assertTrue(offer.getDialog().isShowing());
        // jump starts the download of the offered package.
        offer.getDialog().findViewById(com.wellatro.news.R.id.jump).performClick();
        // The download runs in the background; each settle sleeps about 2 s, so this waits up to
        // about 10 s for the install flag.
        for (int i = 0; i < 5 && !KeyValueStore.getBoolean("client_update_pkg_install_available"); i++) {
            settle();
        }
        assertTrue(KeyValueStore.getBoolean("client_update_pkg_install_available"));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name comes from the server's update data.
        assertTrue(install.getData().getPath().endsWith("yddk_53301.apk"));
    }

    @Test
    public void aPendingUpdateIsOfferedInTheUpgradePopupWhichDownloadsAndInstallsIt() throws Exception {
        NavibarHomeActivity home = reachHomeInCampaigns();
        // The upgrade popup shows only after a delay, so 5 seconds of looper time pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("发现新版本", "立即升级")));
        content.findViewById(com.wellatro.news.R.id.upgrade_confirm).performClick();
        // The same bounded wait, this time until the success view is shown.
        for (int i = 0; i < 5 && !content.findViewById(com.wellatro.news.R.id.upgrade_success).isShown(); i++) {
            settle();
        }
        // texts keeps only shown views, so after the download the list holds just the success
        // state's two texts.
        assertEquals(Arrays.asList("新版本已下载", "立即安装"), texts(content));
        content.findViewById(com.wellatro.news.R.id.upgrade_install).performClick();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theCampaignsPushGuideShowsOnceADayAndOpensThePushHistory() throws Exception {
        NavibarHomeActivity home = reachHomeInCampaigns();
        android.app.DialogFragment guide = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("PushGuideDialog");
        View strip = guide.getDialog().getWindow().getDecorView();
        assertTrue(texts(strip).toString(), texts(strip).contains("错过的推送都在这里，点击查看推送历史"));
        ((ViewGroup) guide.getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // getIntExtra gives 0 when the extra is absent, so 1 proves the guide set the position.
        assertEquals(1, history.getIntExtra("position", 0));
        settle();
        // Its window shows once a day.
        home.onPause();
        home.onResume();
        assertEquals(null, home.getFragmentManager().findFragmentByTag("PushGuideDialog"));
    }

    @Test
    public void theCampaignsGameOfferShowsFromTheHomePagesThirdShowAndPlayingAsksAGuestToLogIn() throws Exception {
        // Once per run of the app: as in a new run.
        java.lang.reflect.Field shown = GameDialog.class.getDeclaredField("shown");
        // GameDialog's static shown flag survives between tests; reset to false so the offer can
        // show in this run.
        shown.setAccessible(true);
        shown.set(null, false);
        NavibarHomeActivity home = reachHomeInCampaigns();
        HomeBottomTabViewV3 bar = (HomeBottomTabViewV3) home.getBottomTabController().getView();
        // Reaching home is the home page's first show; each loop first checks that no offer is
        // showing yet, then leaves and returns to make the second and then the third show.
        for (int show = 2; show <= 3; show++) {
            assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            bar.findTab(BottomTabType.VIDEO).performClick();
            settle();
            bar.findTab(BottomTabType.HOME_PAGE).performClick();
            settle();
        }
        Dialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("小游戏", "来玩玩小游戏吧", "不了", "去玩"), texts(offer.getWindow().getDecorView()));
        ((android.app.AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void withTheServersSplashStoredTheHomeScreensLeftEdgeSlidesItOpen() throws Exception {
        reachHome();
        // The app's service downloads the splash the home screen fetched, as the system runs it.
        for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); started != null;
             started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (HipuService.class.getName().equals(started.getComponent().getClassName())) {
                // No flags and start id 1, as for a service's first start.
                Robolectric.buildService(HipuService.class, started).create().startCommand(0, 1);
            }
        }
        settle();
        // A second reach builds a home screen that finds the stored splash and unlocks the drawer.
        NavibarHomeActivity home = reachHome().get();
        DrawerLayout drawer = home.findViewById(com.wellatro.news.R.id.slide_splash_container);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        // A swipe from the left edge.
        long down = SystemClock.uptimeMillis();
        // x positions from 2 px at the left edge to 240 px, all at y 300, one event 20 ms after
        // the last.
        float[] xs = {2, 40, 120, 240};
        for (int i = 0; i < xs.length; i++) {
            // The first event is ACTION_DOWN at x 2, inside the drawer's edge, and the others are
            // moves that drag it open.
            drawer.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 300, 0));
        }
        // Opening the drawer adds the splash fragment by a transaction, so it is run at once
        // before the lookup.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("slide") instanceof SplashFragment);
    }

    /** The home screen while the server runs its campaigns (its popups and offers). */
    private static NavibarHomeActivity reachHomeInCampaigns() throws Exception {
        // The update is saved in this test's Application and handed out by its FileProvider: the app
        // and the provider's paths keep an earlier test's.
        java.lang.reflect.Field application = AppContext.class.getDeclaredField("application");
        application.setAccessible(true);
        // Nulls the static field so the Application from an earlier test is no longer held there.
        application.set(null, null);
        java.lang.reflect.Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // As on a fresh install, none of the campaign's popups has shown yet.
        GlobalPrefs.getInstance().setUpdatePopupLatestShowTime(0L);
        BookShelfPrefs.getInstance().setPushGuideShownDay(null);
        // The server reads this while the home screen is reached; finally clears it so other tests
        // get no campaigns.
        System.setProperty("wellatro.server.campaigns", "true");
        try {
            return reachHome().get();
        } finally {
            System.clearProperty("wellatro.server.campaigns");
        }
    }

    /** The launcher's shortcuts by id, as the manifest declares them for the launcher activity. */
    private static Map<String, Intent> launcherShortcuts(Activity activity) throws Exception {
        // The manifest's meta-data "android.app.shortcuts" on the launcher activity holds the
        // shortcuts XML resource id.
        ActivityInfo launcher = activity.getPackageManager().getActivityInfo(
                new ComponentName(activity, UserGuideActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = activity.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        Map<String, Intent> shortcuts = new HashMap<>();
        String id = null;
        String android = "http://schemas.android.com/apk/res/android";
        // Walks the XML events: a shortcut tag sets the id, and each intent tag after it is stored
        // under that id, so a shortcut with several intents keeps its last one.
        for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlResourceParser.START_TAG && "shortcut".equals(xml.getName())) {
                id = xml.getAttributeValue(android, "shortcutId");
            } else if (event == XmlResourceParser.START_TAG && "intent".equals(xml.getName())) {
                shortcuts.put(id, new Intent(xml.getAttributeValue(android, "action")).setClassName(
                        xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass")));
            }
        }
        return shortcuts;
    }

    private static View findText(View view, String text) {
        // Depth-first, the root first; gives the first TextView whose text equals the given text
        // exactly, or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <V extends View> V findView(View view, Class<V> type) {
        // The same depth-first walk by class; the root itself can match.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity the given one started last, created and shown. */
    private static Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return started;
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    private static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        // An earlier test's home screen belongs to its Application: it only stops hearing the events.
        for (Activity earlier : HOMES) {
            if (EventBus.getDefault().isRegistered(earlier)) {
                EventBus.getDefault().unregister(earlier);
            }
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // Up to 12 steps: each settles, taps the agree button of any showing dialog, then moves to
        // the activity the current one started, stopping at the home screen.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            // Captured before the dialog is handled, so the next intent is read from this step's
            // activity.
            Activity activity = controller.get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        // Fails when 12 steps did not reach the home screen.
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        // Kept so a later reachHome can unregister it from the EventBus.
        HOMES.add(controller.get());
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    /**
     * The intent the home screen started for itself comes back to it as Android brings it to the
     * running screen: paused, onNewIntent, resumed.
     */
    private static void deliverNextIntent(ActivityController<NavibarHomeActivity> controller) throws Exception {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause().newIntent(intent).resume();
        settle();
    }

    private static ChannelPagerFragment page(NavibarHomeActivity home, BottomTabType tab) {
        // Tags follow the "home_tab_" plus tab value pattern seen as "home_tab_theme" and
        // "home_tab_follow".
        return (ChannelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_" + tab.getValue());
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    private static void settle() throws InterruptedException {
        // 40 rounds of idling and 50 ms sleep, about 2 s of real time for background threads to
        // post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects shown, non-empty TextViews in depth-first order, so hidden views and empty
        // labels never enter list comparisons.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
