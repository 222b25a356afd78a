package com.wellatro.news.ui.interestsplash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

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

/** The coin task's interest splash: opened by its launch method, it logs its page with the experiment's UI type. */
@RunWith(RobolectricTestRunner.class)
public class CoinInterestActivityTest {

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
    public void launchLogsTheSplashPageWithTheExperimentsUiType() throws Exception {
        ExperimentManager.getInstance().updateFromJson(
                new JSONObject("{\"splash_interest_choice\":{\"enable\":1,\"ui_type\":3}}"));
        ShadowLog.setLoggable("ActionReporter", Log.DEBUG);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        CoinInterestActivity.launch(caller);
        Intent launched = shadowOf(caller).getNextStartedActivity();
        Robolectric.buildActivity(CoinInterestActivity.class, launched).setup();

        String logs = ShadowLog.getLogsForTag("ActionReporter").toString();
        assertTrue(logs, logs.contains("logPage [72, SplashUiType=3]"));
    }
}
