/*
 * Tests that host DiscoveryFragment in a bare FragmentActivity themed with the day skin, then
 * check which child fragment shows and what colour the tab labels are, after a tab switch and
 * after a night-mode switch. After each test the night mode is turned back off, so a switch made
 * by one test does not carry into the next. A local ApiServer is started once for the class, with
 * its URL in wellatro.api.base.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import server.ApiServer;

/** The discovery page: opens on the discover tab and switches to "my discover" on its tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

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
    public void backToDay() {
        // toggleNightMode flips the mode, so it is called only while night mode is on.
        if (NightModeManager.getInstance().isNightMode()) {
            NightModeManager.getInstance().toggleNightMode();
        }
    }

    @Test
    public void opensOnDiscoverAndSwitchesTabs() {
        DiscoveryFragment page = openPage();
        TextView discover = page.getView().findViewById(R.id.discover);
        TextView mine = page.getView().findViewById(R.id.mydiscover);
        // On opening, the first child fragment is the discover feed.
        assertTrue(only(page) instanceof DiscoverFeedFragment);
        // The selected tab's label is black_222222.
        assertEquals(ResourceUtils.getColorById(com.wellatro.ad.R.color.black_222222), discover.getCurrentTextColor());

        mine.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second child fragment is "my discover". The first is still there, but hidden, not
        // removed.
        assertTrue(page.getChildFragmentManager().getFragments().get(1) instanceof MyDiscoverFragment);
        assertTrue(only(page).isHidden());
        // The newly selected tab takes the same black_222222 colour.
        assertEquals(ResourceUtils.getColorById(com.wellatro.ad.R.color.black_222222), mine.getCurrentTextColor());
    }

    @Test
    public void nightModeSwitchRecoloursTheOpenPagesTabs() {
        DiscoveryFragment page = openPage();

        // The toggle goes through NightModeRefresher. The looper run lets the open page apply the
        // new colours.
        NightModeRefresher.toggle();
        shadowOf(Looper.getMainLooper()).idle();

        TextView discover = page.getView().findViewById(R.id.discover);
        // In night mode the discover label is gray_bababa.
        assertEquals(ResourceUtils.getColorById(com.wellatro.ad.R.color.gray_bababa), discover.getCurrentTextColor());
    }

    private static DiscoveryFragment openPage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup(), so it is already in force when the
        // activity is created.
        controller.get().setTheme(SkinResources.getInstance().getStyle(false));
        FragmentActivity host = controller.setup().get();
        DiscoveryFragment page = DiscoveryFragment.newInstance();
        // commitNow adds the fragment at once. The idle then runs the work the fragment posts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Fragment only(DiscoveryFragment page) {
        // This is the first child fragment, which is the only one before the tab switch.
        return page.getChildFragmentManager().getFragments().get(0);
    }
}
