/*
 * Starts a local API server once for the class on a free port, points the app's API base at it
 * through a system property, and stops it after all tests. The single test sets the splash
 * experiment, opens the coin-task web page from a bare caller activity, and calls the page's
 * JavaScript bridge method directly. It then builds the activity that call started and checks the
 * reporter's log line for the page and UI type.
 */
package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import server.ApiServer;
import unnamed.ExperimentManager;
import unnamed.WebViewJsBridge;

/** The coin task's interest splash: its web page's bridge opens it, and it logs its page with the experiment's UI type. */
@RunWith(RobolectricTestRunner.class)
public class CoinInterestActivityTest {

    /**
     * Scheme, host and port of the local server, shared so that the API base and the page URL
     * point at the same server.
     */
    private static String origin;

    @BeforeClass
    public static void startServer() throws IOException {
        origin = "http://127.0.0.1:" + ApiServer.start(0);
        System.setProperty("wellatro.api.base", origin + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void theCoinTaskPagesBridgeOpensTheInterestSplashWhichLogsItsUiType() throws Exception {
        // Set before the splash is built, since the log line checked at the end must carry this
        // ui_type of 3.
        ExperimentManager.getInstance().updateFromJson(
                new JSONObject("{\"splash_interest_choice\":{\"enable\":1,\"ui_type\":3}}"));
        // Robolectric keeps DEBUG lines for a tag only once it is made loggable; without this the
        // ActionReporter line would not be captured.
        ShadowLog.setLoggable("ActionReporter", Log.DEBUG);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        YdWebViewActivity.launchActivity(caller, "金币任务", false, origin + "/files/app/coin-task.html");
        // launchActivity only records the started intent, so the web activity is built from that
        // intent to get its URL and extras.
        FragmentActivity page = Robolectric.buildActivity(YdWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = ((YdWebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.webFragment)).getWebView();
        assertEquals(origin + "/files/app/coin-task.html", ((YdContentWebView) web).getOpenedOriginalUrl());

        // The page's button: container.launchSelectInterest().
        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("container")).launchSelectInterest();
        Intent launched = shadowOf(page).getNextStartedActivity();
        assertEquals(CoinInterestActivity.class.getName(), launched.getComponent().getClassName());
        // setup runs create, start and resume, which is when the splash writes its page log.
        Robolectric.buildActivity(CoinInterestActivity.class, launched).setup();

        String logs = ShadowLog.getLogsForTag("ActionReporter").toString();
        assertTrue(logs, logs.contains("logPage [72, SplashUiType=3]"));
    }
}
