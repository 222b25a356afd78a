/*
 * Tests the launcher's guest creation and how it routes the intents it is started with, against a
 * local server. The static Application in AppContext is cleared before the class and after each
 * test, so each test sees fresh preferences. Guest storage is checked against the server's own
 * answer from serversGuest. Routing is checked through the intent the launcher starts and through
 * its finishing. The privacy test taps the agreement link at its measured position and loads the
 * page it opens. settle lets background requests finish.
 */
package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.privacy.PrivacyWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import server.ApiServer;
import unnamed.AppContext;
import unnamed.GlobalDataCache;

/** The launcher: the guest it creates and the intents it is started with. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    /**
     * The API base; serversGuest also uses it to ask the server directly.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        // Cleared before the first test too, in case an earlier test class left an Application
        // behind.
        forgetApplication();
        base = "http://127.0.0.1:" + ApiServer.start(0) + "/Website/";
        System.setProperty("wellatro.api.base", base);
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /**
     * AppContext keeps the first Application it finds (one per process on a device); each test
     * has a new one, with its own (empty) preferences.
     */
    @After
    public void forgetTheApplication() {
        forgetApplication();
    }

    static void forgetApplication() {
        ReflectionHelpers.setStaticField(AppContext.class, "application", null);
    }

    @Test
    public void theLauncherStoresTheGuestTheServerCreated() throws Exception {
        Robolectric.buildActivity(UserGuideActivity.class, launcherIntent()).setup();
        settle();

        HipuAccount stored = HipuAccount.loadFromPreferences();
        // The server is asked for the guest under the stored username, and its id and cookie must
        // match what the app stored.
        JSONObject guest = serversGuest(stored.username);
        assertEquals(guest.getLong("userid"), stored.userId);
        assertEquals(guest.getString("cookie"), GlobalDataCache.getInstance().getAccessToken());
        assertTrue(GlobalDataCache.getInstance().isAccountVerified());
    }

    @Test
    public void aPushWithADocidOpensTheDocument() throws Exception {
        // A payload with a docid is routed straight to NewsActivity, which gets the docid as an
        // extra.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class)
                .putExtra("payload", "{\"docid\":\"d1001\"}");
        UserGuideActivity launcher = Robolectric.buildActivity(UserGuideActivity.class, push).setup().get();
        settle();

        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d1001", opened.getStringExtra("docid"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aChannelIntentOpensTheHomeScreenOnThatGroup() throws Exception {
        settle(); // the guest the application creates at its start
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class)
                .putExtra("channelid", "g184");
        // No settle follows setup, so the home screen intent has to be started during setup
        // itself.
        UserGuideActivity launcher = Robolectric.buildActivity(UserGuideActivity.class, shortcut).setup().get();

        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(NavibarHomeActivity.ACTION_SET_TO_GROUP, opened.getAction());
        assertEquals("g184", opened.getStringExtra("group_id"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, so that a tap finds its character
    public void aTapOnTheAgreementInThePrivacyDialogOpensItsPage() throws Exception {
        UserGuideActivity launcher = Robolectric.buildActivity(UserGuideActivity.class, launcherIntent()).setup().get();
        settle();
        TextView summary = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.summary);
        String text = summary.getText().toString();
        assertEquals("请阅读并同意《用户协议》和《隐私政策》后开始使用。", text);

        // The tap lands on the first character of the agreement title inside the summary text.
        tap(summary, text.indexOf("用户协议"));

        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyWebViewActivity.class.getName(), opened.getComponent().getClassName());
        PrivacyWebViewActivity page = Robolectric.buildActivity(PrivacyWebViewActivity.class, opened).setup().get();
        WebView shown = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page loads the agreement URL that the app itself supplies.
        assertEquals("https://www.wellatro.example/agreement.html", shadowOf(shown).getLastLoadedUrl());
    }

    /** A finger down and up on the character at that offset of the text. */
    private static void tap(TextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // Adding one pixel past the character's left edge keeps the tap off the boundary with the
        // character before it; with a padding of 10 and an edge at 84, x is 95.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        // y is the middle of the line that holds the character.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // A down followed by an up at the same point, 10 ms apart, is a short press that a link
        // span answers on the up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Intent launcherIntent() {
        // The intent has no component; buildActivity supplies the launcher's class.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The guest the server keeps under that name (a later login of a name answers the same guest). */
    private static JSONObject serversGuest(String name) throws IOException, org.json.JSONException {
        // The name is URL-encoded, because usernames can hold characters that are not allowed in a
        // query.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "user/login-as-guest?username="
                + URLEncoder.encode(name, "UTF-8")).openConnection();
        c.setRequestMethod("POST");
        // The delimiter \A makes Scanner return the whole body as one token; an empty body makes
        // next throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        // Forty rounds of idling and a 50 ms sleep give background requests about two seconds to
        // post their results to the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
