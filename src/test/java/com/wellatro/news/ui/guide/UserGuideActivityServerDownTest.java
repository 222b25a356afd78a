/*
 * Runs the launcher with the API base pointing at a port where the server has been stopped, so
 * every request fails. The stored application is forgotten before the class and after each test,
 * so AppContext picks up the Application of this run. The test checks that no verified account
 * exists, that the error message and retry button show while the progress is gone, and that
 * accepting the privacy dialog still starts the home screen.
 */
package com.wellatro.news.ui.guide;

import static com.wellatro.news.ui.guide.UserGuideActivityTest.launcherIntent;
import static com.wellatro.news.ui.guide.UserGuideActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import server.ApiServer;
import unnamed.GlobalDataCache;

/** The launcher when the server is down from the application's start on: guest creation fails. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityServerDownTest {

    @BeforeClass
    public static void pointAtAServerThatIsDown() throws IOException {
        // Clears any Application left by an earlier test class, so this class starts with empty
        // preferences.
        UserGuideActivityTest.forgetApplication();
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + ApiServer.start(0) + "/Website/");
        // Stopping right after start leaves a port with no server, so every request from the app
        // fails.
        ApiServer.stop();
    }

    @After
    public void forgetTheApplication() {
        UserGuideActivityTest.forgetApplication();
    }

    @Test
    public void noGuestIsStoredAndTheLauncherStillGoesHomeAfterThePrivacyDialog() throws Exception {
        UserGuideActivity launcher = Robolectric.buildActivity(UserGuideActivity.class, launcherIntent()).setup().get();
        settle();

        // The failed guest creation leaves the account unverified.
        assertFalse(GlobalDataCache.getInstance().isAccountVerified());
        assertEquals(View.GONE, launcher.findViewById(com.wellatro.ad.R.id.progress).getVisibility());
        // The failure is shown, with its retry button.
        assertEquals(View.VISIBLE, launcher.findViewById(com.wellatro.ad.R.id.errorMsg).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(com.wellatro.news.R.id.btnTryAgain).getVisibility());
        // The right button of the privacy dialog accepts it; the launcher then has to go on to the
        // home screen.
        ShadowDialog.getLatestDialog().findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
        settle();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
