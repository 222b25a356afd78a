/*
 * Runs three sharing flows in Robolectric against the local ApiServer, each starting the app
 * through AccountDriver and driving it by tapping views or sending intents. The first hands a
 * text/plain ACTION_SEND to ReceiveShareActivity, runs the service that activity starts, then
 * reads the account's favorites back from the server with the session cookie. The other two open
 * an article and work its more-button sheet: one changes the font size and night mode, the other
 * posts through the Weibo edit screen. The base URL is set once per class, and the server is
 * restarted before each test and stopped after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellatro.news.ui.share.ReceiveShareActivity;
import com.wellatro.news.ui.share.ReceiveShareService;
import com.wellatro.news.ui.share.WeiboEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.ApiServer;

/**
 * Sharing: the article's sheet, the Weibo edit screen and links shared into the app from other
 * apps, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** The app reads the server's address as it is created, before a test's own setup. */
    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    /** A fresh server (on the same port) for each test: the server keeps accounts and sessions. */
    @Before
    public void restartServer() throws IOException {
        ApiServer.start(0);
    }

    /**
     * Pairs with restartServer, so no test begins with a server still holding the previous test's
     * accounts.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aLinkSharedFromAnotherAppIsSavedAsAFavorite() throws Exception {
        AccountDriver app = AccountDriver.start();
        // The text holds a short note followed by a URL; the assertions below expect the URL as
        // the favorite's url and the note inside its title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setClassName(app.top(), ReceiveShareActivity.class.getName())
                .putExtra(Intent.EXTRA_TEXT, "好文推荐 http://www.example.com/a.html");
        // The system resolves the share to the app's receiver, which hands it to its service.
        assertEquals(ReceiveShareActivity.class.getName(), app.top().getPackageManager()
                .resolveActivity(new Intent(send).setComponent(null).setPackage(app.top().getPackageName()), 0).activityInfo.name);
        // Robolectric records services started during setup instead of running them, so the
        // service is run by hand below.
        Robolectric.buildActivity(ReceiveShareActivity.class, send).setup();
        // Started services come off a queue in order; other services the app started may be ahead
        // of the share service.
        Intent service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        // If the queue runs out first, service is null and the test fails here on getComponent.
        while (!ReceiveShareService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Runs onStartCommand with the captured intent, using flags 0 and start id 1.
        Robolectric.buildService(ReceiveShareService.class, service).create().startCommand(0, 1);
        // A fixed five settle rounds rather than a wait on a condition, so the save must finish
        // within them.
        for (int i = 0; i < 5; i++) {
            AccountDriver.settle();
        }
        // The cookie of the account AccountDriver logged in, so the server answers for the same
        // user.
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // Asks for the range from 0 to 30, which is enough to show whether exactly one favorite
        // was saved.
        org.json.JSONArray favorites = AccountDriver.call("interact/get-like?cstart=0&cend=30", cookie).getJSONArray("result");
        assertEquals(1, favorites.length());
        assertEquals("http://www.example.com/a.html", favorites.getJSONObject(0).getString("url"));
        assertTrue(favorites.getJSONObject(0).getString("title").contains("好文推荐"));
    }

    @Test
    public void theArticleSheetSetsTheFontSizeAndNightMode() throws Exception {
        // Opens the article by tapping its title in the list, then opens its sheet.
        AccountDriver app = AccountDriver.start().tap("城市公园新增夜间开放时段").tapId(com.wellatro.news.R.id.more_button);
        app.tap("调整字号");
        // The selector is found from the root of the Done button's window, because it sits in that
        // window rather than in the article's own content view.
        android.view.View selector = app.view("完成").getRootView().findViewById(com.wellatro.news.R.id.textSizeSelector);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same spot, 4 pixels in from the right edge and halfway down, so
        // the selector sees one tap near its right end.
        selector.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                selector.getWidth() - 4, selector.getHeight() / 2f, 0));
        selector.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP,
                selector.getWidth() - 4, selector.getHeight() / 2f, 0));
        // A tap near the right end is expected to select level 3.
        assertEquals(3, DensityUtils.getSizeLevel());
        // Done closes the font panel, so the sheet is opened again before night mode is tapped.
        app.tap("完成").tapId(com.wellatro.news.R.id.more_button).tap("夜间模式");
        assertTrue(NightModeManager.getInstance().isNightMode());
    }

    @Test
    public void sharingToWeiboOpensTheEditScreenWithThePost() throws Exception {
        AccountDriver app = AccountDriver.start().tap("城市公园新增夜间开放时段").tapId(com.wellatro.news.R.id.more_button);
        // Tapping the Weibo entry in the sheet is expected to bring WeiboEditActivity to the top.
        app.tap("新浪微博");
        assertEquals(WeiboEditActivity.class, app.top().getClass());
        // The edit box is found by its prefilled text, which is the article title.
        android.widget.EditText post = (android.widget.EditText) app.view("城市公园新增夜间开放时段");
        post.setText("推荐一读：城市公园新增夜间开放时段");
        app.tap("发送");
        // The Weibo stand-in cannot post (no Weibo app): the screen closes, the failure is told.
        assertTrue(app.top().isFinishing());
    }
}
