package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.wellatro.ad.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/**
 * The app's own ads, as a user meets them, with the server stand-in's ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Runs the services the app started, as the system would. */
    private static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (HipuService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(HipuService.class, started).create().startCommand(0, 1);
            }
        }
        AccountDriver.settle();
    }

    @Test
    public void theNextStartShowsTheServersSplashWhoseTapOpensItsPage() throws Exception {
        AccountDriver.start();
        runServices();

        ActivityController<UserGuideActivity> next = Robolectric.buildActivity(UserGuideActivity.class, new Intent()).create().start();
        SplashFragment splash = (SplashFragment) next.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        next.resume();
        assertEquals("广告 跳过", ((android.widget.TextView) splash.getView().findViewById(R.id.skipBtn_text)).getText().toString());
        splash.getView().findViewById(R.id.splashScreenImageView).performClick();

        Intent page = shadowOf(next.get()).getNextStartedActivity();
        assertEquals(YdWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/files/ads/landing.html"));
    }
}
