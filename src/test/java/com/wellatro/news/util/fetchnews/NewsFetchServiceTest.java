package com.wellatro.news.util.fetchnews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.URI;

import server.ApiServer;

/** The service a push process starts (HipuApplication): it records the wake and stops. */
@RunWith(RobolectricTestRunner.class)
public class NewsFetchServiceTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The app reads the API base once per run: a later test class serves on the port it names.
        String base = System.getProperty("wellatro.api.base");
        int port = ApiServer.start(base == null ? 0 : URI.create(base).getPort());
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aPushWakeIsRecordedAndTheServiceStops() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable("ActionReporter", Log.DEBUG);
        NewsFetchService.startService(app, "push");
        Intent started = shadowOf(app).getNextStartedService();

        NewsFetchService service = Robolectric.buildService(NewsFetchService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActionReporter")) {
            recorded |= item.msg.startsWith("trackEvent") && item.msg.contains("newsFetchWake, push_false");
        }
        assertTrue(recorded);
    }
}
