package com.wellatro.news.util.fetchnews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.wellatro.news.HipuService;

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

/**
 * The service a push process or a wake starts (HipuApplication): it records the wake, has
 * HipuService fetch a push for a signed-in user or make the guest otherwise, and stops.
 */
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

        NewsFetchService service = Robolectric.buildService(NewsFetchService.class, nextStarted(NewsFetchService.class))
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActionReporter")) {
            recorded |= item.msg.startsWith("trackEvent") && item.msg.contains("newsFetchWake, push_false");
        }
        assertTrue(recorded);
        assertTrue(sent(HipuService.SERVICE_INIT_ACCOUNT));

        NewsFetchService.startService(app, "JPUSH_WAKE", true, 1L);
        Robolectric.buildService(NewsFetchService.class, nextStarted(NewsFetchService.class)).create().startCommand(0, 1);
        assertTrue(sent(HipuService.SERVICE_ALARM_INIT_PUSH));
    }

    /** Whether the app has started HipuService with that command since the last look. */
    private static boolean sent(int command) {
        for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); started != null;
             started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (started.getIntExtra("service_type", 0) == command) {
                return true;
            }
        }
        return false;
    }

    /** The next service of that class the app started (the start's own commands go first). */
    private static Intent nextStarted(Class<?> service) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getName().equals(started.getComponent().getClassName()));
        return started;
    }
}
