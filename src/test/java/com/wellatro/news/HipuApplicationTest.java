/*
 * Starts the app's application class inside simulated processes of different names under
 * Robolectric and checks which start-up work each kind of process does. The test's own application
 * starts in the main process. startIn sets a process name, builds a fresh HipuTinkerApplication,
 * attaches it and calls onCreate. The @After method puts the main process name back so later tests
 * start there.
 */
package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wellatro.news.util.fetchnews.NewsFetchService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ProcessTypeDetector;
import unnamed.ProcessUtils;

/**
 * The manifest's application branches on the type of the process it starts in
 * (ProcessTypeDetector, from the process name).
 */
@RunWith(RobolectricTestRunner.class)
public class HipuApplicationTest {

    @After
    public void backToTheMainProcess() {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        // This is reset to null together with the shadow's process name, here as in startIn, so
        // both describe the same process.
        ReflectionHelpers.setStaticField(ProcessUtils.class, "currentProcessName", null);
    }

    /** Starts the manifest's application once more, in a process of that name. */
    private static HipuApplication startIn(String processName) {
        ShadowApplication.setProcessName(processName);
        ReflectionHelpers.setStaticField(ProcessUtils.class, "currentProcessName", null);
        Application app = new HipuTinkerApplication();
        // Attaching the base context before calling onCreate follows the order the framework uses
        // when it starts an application.
        shadowOf(app).callAttach(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        return HipuApplication.getInstance();
    }

    @Test
    public void theMainProcessRunsTheMainInit() {
        HipuApplication app = HipuApplication.getInstance(); // as the test's application started

        // The main process is detected as type 1 and gets the lifecycle modules and a launch time;
        // the other processes are expected to leave the launch time at 0.
        assertEquals(1, ProcessTypeDetector.processType);
        assertNotNull(app.lifecycleModuleManager);
        assertTrue(app.getMainProcessLaunchTime() > 0);
    }

    @Test
    public void theLoaddexProcessSkipsEverything() {
        HipuApplication app = startIn("com.wellatro.news:loaddex");

        assertEquals(5, ProcessTypeDetector.processType);
        assertNull(app.lifecycleModuleManager);
        assertEquals(0, app.getMainProcessLaunchTime());
    }

    @Test
    public void thePushServiceProcessOnlyStartsTheFetchService() {
        HipuApplication app = startIn("com.wellatro.news:pushservice");

        assertEquals(6, ProcessTypeDetector.processType);
        assertEquals(0, app.getMainProcessLaunchTime());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The test's own application, a main process, has had the push channel registered first.
        while (started != null && !NewsFetchService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // This is reached with a value only if the loop found the fetch service; an exhausted
        // queue leaves started null and the test fails here.
        assertEquals(NewsFetchService.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("source"));
    }
}
