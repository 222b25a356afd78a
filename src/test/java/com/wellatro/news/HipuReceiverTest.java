package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.UserActionReporter;

/**
 * The offline-log alarm: HipuApplication schedules it, HipuReceiver takes it and has HipuService
 * send the log, which schedules the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class HipuReceiverTest {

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
    public void theOfflineLogAlarmSendsTheLogAndSchedulesTheNextOne() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        File queue = new File(app.getFilesDir(), "user_actions.bin");
        new UserActionReporter.ActionBuilder(801).setActionId("back_key").send();
        waitFor(() -> queue.length() > 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        HipuApplication.getInstance().scheduleSendOfflineLogAlarm();
        // Taking the alarm off the queue is what firing does to a one-shot alarm.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // The commands the start sent go first.
        while (shadowOf(app).getNextStartedService() != null) {
            // drained
        }
        new HipuReceiver().onReceive(app, fired);
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(HipuService.SERVICE_SEND_LOG, command.getIntExtra("service_type", 0));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        Robolectric.buildService(HipuService.class, command).create().startCommand(0, 1);
        HipuServiceTest.drainServiceThread();
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals("com.hipu.wellatro.sendOfflineLog", shadowOf(next.operation).getSavedIntent().getAction());
        // The queued actions went to the server, which took them.
        waitFor(() -> queue.length() == 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
