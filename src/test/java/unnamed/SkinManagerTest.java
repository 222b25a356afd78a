/*
 * Checks in Robolectric that SkinManager writes the chosen skin id to BookShelfPrefs and that a
 * SettingsActivity opened afterwards uses the matching theme. It also checks that an unknown id
 * makes the current skin red. The server is started once for the class, with the base-URL property
 * set, and backToRed resets the singleton after each test so a later test does not start on blue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import server.ApiServer;

/** The skin switch: the chosen skin is stored and styles the screens opened after it; unknown skins fall back to red. */
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @After
    public void backToRed() {
        SkinManager.getInstance().setSkin("red");
    }

    @Test
    public void chosenSkinIsStoredAndStylesNewScreensAndUnknownOnesFallBackToRed() {
        SkinManager.getInstance().setSkin("blue");
        // The argument is the fallback returned when no skin id is stored.
        assertEquals("blue", BookShelfPrefs.getInstance().getCurrentSkinId("red"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only records the start intent on the caller; the next line builds the screen from
        // that intent.
        SettingsActivity.launch(caller);
        Activity screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // getThemeResId is called by reflection; blue gives the Day_Blue style.
        assertEquals(R.style.WellatroTheme_NoExitAnimation_Day_Blue, (int) ReflectionHelpers.callInstanceMethod(screen, "getThemeResId"));

        SkinManager.getInstance().setSkin("no-such-skin");
        assertEquals("red", SkinManager.getInstance().getCurrentSkinId());
        // Passing false gives the day variant, here Day_Red.
        assertEquals(R.style.WellatroTheme_NoExitAnimation_Day_Red, SkinResources.getInstance().getStyle(false));
    }
}
