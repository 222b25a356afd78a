/*
 * Tests that drive the app's internal test screens through AccountDriver. Each screen is opened
 * from the home screen with an explicit intent, then used by tapping the texts it shows, and the
 * tests check toasts, files, broadcasts, settings and the screens opened. The server's port is
 * fixed once in @BeforeClass. A server is started before each test and stopped after it, so no
 * test sees what another left on the server. The private helpers reach the home screen, open a
 * screen, switch tabs, and pick a popup-menu item by finding the menu's window through
 * WindowManagerGlobal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.news.test.MainTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ApiServer;

/**
 * The internal test screens, started as their manifest entries are (an explicit intent), and the
 * debug items the feeds serve.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugJobsTest {

    /** The app reads the API base when it starts, before a test's own setup. */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        // The port in the URL is the one this first start returns. The later starts in startServer
        // ignore theirs.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + ApiServer.start(0) + "/Website/");
    }

    /** A new server for each test (it keeps the users' state), on the port the app was given. */
    @Before
    public void startServer() throws Exception {
        ApiServer.start(0);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The app from its launcher to the home screen, past the tip it pops up. */
    private static AccountDriver home() throws Exception {
        AccountDriver app = AccountDriver.start();
        // The looper is run before the dialog is looked up, so the tip has had time to show.
        AccountDriver.settle();
        closeDialog();
        return app;
    }

    private static void closeDialog() {
        // getLatestDialog returns null when no dialog was ever shown. Otherwise the newest dialog
        // is dismissed, whether or not it is still showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The app from its launcher, then the screen by an explicit intent. */
    private static AccountDriver open(Class<?> screen) throws Exception {
        AccountDriver app = home();
        // The intent is started from the top activity. follow() then moves the driver to the new
        // screen.
        app.top().startActivity(new Intent(app.top(), screen));
        app.follow();
        return app;
    }

    /** Selects the screen's tab titled title. */
    private static void tab(AccountDriver app, String title) throws Exception {
        // The tab is found by its title text. The settle lets the tab's page load before the
        // caller reads it.
        app.view(title).performClick();
        AccountDriver.settle();
    }

    /** Picks the item titled title in the popup menu showing now. */
    private static void pickMenu(String title) throws Exception {
        // A popup menu lives in its own window, outside the activity's view tree. Its root is
        // reached through WindowManagerGlobal's private mViews list, read by reflection.
        java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null));
        // The last root in the list is taken to be the newest window, the menu that just opened.
        ListView menu = listIn((View) roots.get(roots.size() - 1));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The adapter's items are MenuItems. String.valueOf turns a null title into "null"
            // rather than throwing.
            if (title.equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(i)).getTitle()))) {
                // The view passed is null. The position and the id are both the item's index.
                menu.performItemClick(null, i, i);
                AccountDriver.settle();
                return;
            }
        }
        // Fails the test when no item has that title.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Searches depth first and returns the first ListView found, or null if there is none. For a
     * view that is not a ViewGroup, the loop condition is false from the start.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theTestScreenShowsEachModulesTestsAndKeepsTheCommonlyUsedOnes() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        // The parent of the row labelled "OPPO Amazing Card" holds all the rows of the opening
        // tab.
        ViewGroup rows = (ViewGroup) ((ViewGroup) app.view("OPPO Amazing Card").getParent());
        // There must be 17 rows, with the Chameleon test as the last one, at index 16.
        assertEquals(17, rows.getChildCount());
        assertEquals("Chameleon测试", AccountDriver.texts(rows.getChildAt(16)).get(0));

        tab(app, "日志");
        // A long click opens the entry's popup menu, and pickMenu chooses from it.
        app.view("上传日志文件").performLongClick();
        pickMenu("查看名称");
        // "View name" answers with a toast that holds the entry's title.
        assertEquals("上传日志文件", AccountDriver.lastToast());
        app.view("上传日志文件").performLongClick();
        pickMenu("添加到常用");
        tab(app, "常用");
        // The fragment_container of the common tab must now list the entry first.
        assertEquals("上传日志文件", AccountDriver.texts(app.view("常用").getRootView().findViewById(com.wellatro.news.R.id.fragment_container)).get(0));

        // The screen is left and opened again, so the common list is read by a new instance.
        app.back();
        app.top().startActivity(new Intent(app.top(), MainTestActivity.class));
        app.follow();
        // The new instance shows the entry without a tab switch. Removing it takes it out of the
        // visible texts.
        app.view("上传日志文件").performLongClick();
        pickMenu("从常用中移除");
        assertFalse(app.texts().contains("上传日志文件"));
    }

    @Test
    public void theTestListsShowTheirServedCardsWhichOpenTheirArticles() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        app.tap("信息流卡片合集");
        // The texts on screen are used as the assertion message, so a failure shows what was
        // there.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("城市公园新增夜间开放时段", "花开四季")));
        app.tap("城市公园新增夜间开放时段");
        assertEquals("NewsActivity", app.top().getClass().getSimpleName());
        // The first back leaves the article, the second leaves the card list, which puts the
        // driver on the test screen again.
        app.back().back();
        app.tap("OPPO Amazing Card");
        assertTrue(app.texts().toString(), app.texts().contains("网友热评：老街改造后的第一个周末"));
    }

    @Test
    public void experimentSwitchesAndTheChameleonPageChangeWhatTheAppDoes() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        app.tap("Hot Guide");
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        app.tap("Hot Guide");
        // Tapping the same entry again shows the current bucket in a toast.
        assertEquals("当前bucket：正文页浮层", AccountDriver.lastToast());
        // The dialog that the last tap left open is closed before the next screen opens.
        closeDialog();
        app.tap("Chameleon测试");
        assertTrue(app.texts().contains("模板资源版本：1.0"));
        app.back();

        tab(app, "其他");
        ((ViewGroup) app.view("图集新样式").getParent()).getChildAt(1).performClick();
        com.wellatro.news.data.card.Card gallery = CardParser.parse(new org.json.JSONObject("{\"ctype\":\"picture_gallery\",\"docid\":\"g1\"}"));
        // With the switch on, a picture_gallery card resolves to the WEB_COMMENT content type.
        assertEquals(com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType.WEB_COMMENT, ContentFragmentFactory.resolveContentType(gallery));
    }

    @Test
    public void fileLogsStartWithTheirSwitchAndTheUploadSendsThem() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        tab(app, "日志");
        ((ViewGroup) app.view("文件持久化日志").getParent()).getChildAt(1).performClick();
        assertTrue(LogUtils.isTraceEnabled());
        app.tap("上传日志文件");
        // The first upload finds no file to send and says so, but logging has already written
        // logs_0.csv in the log folder.
        assertEquals("没有日志文件", AccountDriver.lastToast());
        java.io.File logs = new java.io.File(LogDispatcher.getLogPath());
        assertTrue(new java.io.File(logs, "logs_0.csv").exists());

        app.tap("上传日志文件");
        // The second upload leaves a file whose name contains "log_target_" in the same folder.
        // The folder's listing is the assertion message.
        assertTrue(java.util.Arrays.toString(logs.list()), java.util.Arrays.toString(logs.list()).contains("log_target_"));
    }

    @Test
    public void theRedDotTestSetsTheLaunchersBadge() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        tab(app, "其他");
        app.tap("显示红点");
        // The last broadcast sent is the one the red-dot entry sent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // The badge count is 10. The default of 0 would show that the extra is missing.
        assertEquals(10, badge.getIntExtra("badge_count", 0));
    }

    @Test
    public void thePlugInTestsOpenTheTvAndNovelPagesAndSayTheTvPlugInIsNotThere() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        tab(app, "插件");
        app.tap("TvLive");
        assertEquals("电视插件未加载！", AccountDriver.lastToast());
        app.tap("m咪咕 O(∩_∩)O");
        assertTrue(app.texts().toString(), app.texts().contains("东方卫视"));
        // back() and tap() return the driver, so the steps chain: leave the channel list, open the
        // novel plug-in, then its store.
        app.back().tap("掌阅小说").tap("书城");
        assertEquals("ActivityBookShelf", app.top().getClass().getSimpleName());
        // The store is reached through the tab query parameter of the intent's data URI.
        assertEquals("bookstore", app.top().getIntent().getData().getQueryParameter("tab"));
    }

    @Test
    public void theTestPushFormAndTemplatesStopAtTheMissingPushKey() throws Exception {
        AccountDriver app = open(com.wellatro.news.test.TestPushActivity.class);
        app.tap("发送");
        assertEquals("文章推送必须提供Doc Id", AccountDriver.lastToast());
        // type() fills the doc-id field and returns the driver. With an id given, the send gets as
        // far as the push key.
        app.type(com.wellatro.news.R.id.doc_id, "d1001").tap("发送");
        assertEquals("无法获取push key,请先检查是否初始化成功!", AccountDriver.lastToast());

        app.tap("模板推送");
        // The template screen lists the template's fields on one line.
        assertTrue(app.texts().contains("rstype: topic    alert: 科技频道今日要闻"));
        app.tap("发送");
        assertEquals("无法获取push key,请先检查是否初始化成功!", AccountDriver.lastToast());
    }

    @Test
    public void theAdTestShowsNoAdFromTheSdkStandIn() throws Exception {
        AccountDriver app = open(com.wellatro.news.test.TestTTADActivity.class);
        app.tap("Show AD");
        // The ad container has no child views after "Show AD".
        assertEquals(0, ((ViewGroup) app.top().findViewById(com.wellatro.news.R.id.adContainer)).getChildCount());
    }

    @Test
    public void theFloatingAdPageListsTheFloatingAdsTheAppKeeps() throws Exception {
        AccountDriver app = open(com.wellatro.ad.ui.feed.test.InternalFloaingAdActivity.class);
        List<String> texts = app.texts();
        // The first text begins with the entry's index and a dashed line. The second begins with
        // its aid field.
        assertTrue(texts.toString(), texts.get(0).startsWith("1: ---") && texts.get(1).startsWith("aid: "));
    }

    @Test
    public void theStatusBarTestTogglesNightModeAndTheWoPageShowsItsTitle() throws Exception {
        AccountDriver app = open(com.wellatro.news.test.TestTranslucentStatusBarActivity.class);
        // The mode is read first, so the test holds whichever mode it starts in: button1 flips the
        // mode and button2 flips it back.
        boolean night = NightModeManager.getInstance().isNightMode();
        app.top().findViewById(com.wellatro.news.R.id.button1).performClick();
        assertEquals(!night, NightModeManager.getInstance().isNightMode());
        app.top().findViewById(com.wellatro.news.R.id.button2).performClick();
        assertEquals(night, NightModeManager.getInstance().isNightMode());
        app.back();
        app.top().startActivity(new Intent(app.top(), com.wellatro.news.test.WoTestActivity.class));
        app.follow();
        // That page shows exactly one text, its title.
        assertEquals(java.util.Arrays.asList("wo测试"), AccountDriver.texts(app.top().getWindow().getDecorView()));
    }

    @Test
    public void openDocOpensTheTypedArticle() throws Exception {
        AccountDriver app = open(MainTestActivity.class);
        // An empty input leaves the screen where it is.
        app.tap("OK");
        assertTrue(app.top() instanceof MainTestActivity);
        app.type(com.wellatro.news.R.id.test_input, "d1006").tap("OK");
        assertEquals("NewsActivity", app.top().getClass().getSimpleName());
        // The page fetches the document it was given only the id of: its title, then its related
        // rows (the hot channel's documents, not its signpost row).
        List<String> texts = app.texts();
        assertEquals(texts.toString(), "全国马拉松赛事报名开启", texts.get(0));
        assertTrue(texts.toString(), texts.contains("夏季用电高峰来临前的检修安排"));
        android.support.v7.widget.RecyclerView list = app.top().findViewById(com.wellatro.news.R.id.listview);
        // Each adapter position is scrolled to in turn, and the texts laid out then are added.
        // Rows below the first screen are checked too, even if some texts are added twice.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts.addAll(app.texts());
        }
        assertFalse(texts.toString(), texts.contains("上次看到这里，点击刷新"));
    }

    @Test
    public void aMiguShortVideoThatFailsToPlayIsListedOnItsErrorPage() throws Exception {
        AccountDriver app = home();
        // Each tap returns the driver. The short video is opened, then left again with back().
        app.tap("视频").tap("咪咕").tap("咪咕短视频：周末进球集锦");
        app.back();
        app.top().startActivity(new Intent(app.top(), com.wellatro.news.test.TestMiguShortVideoErrorActivity.class));
        app.follow();
        List<String> texts = app.texts();
        // The video's title must be the text just before its id "dm1". A missing id gives indexOf
        // -1, and get(-2) throws.
        assertEquals("咪咕短视频：周末进球集锦", texts.get(texts.indexOf("dm1") - 1));
        app.tap("dm1");
        assertEquals("NewsActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void theQuizCardShowsInItsChannelAndOpensItsPage() throws Exception {
        AccountDriver app = home();
        app.tap("测验");
        assertTrue(app.texts().contains("五道题，测测你的科技常识"));
        app.tap("科技小测验：你了解5G吗？");
        Intent page = app.top().getIntent();
        // The quiz page's extras, as a string, hold the quiz file's path on the server.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("/files/debug/quiz.html"));
    }
}
