/*
 * Exercises the popup that NavibarHomeActivity shows from MessageManager's app popup. A type-1
 * popup inside its time window appears as the NewVersionUpdatedDialog fragment and records its id
 * in GlobalPrefs; a later open of home then shows nothing. A popup outside its window, or of type
 * 3, is never shown. The third test shows the dialog directly through showIfNeeded, recreates the
 * activity and checks that the restored copy still closes on jump. The @After hook clears the
 * popup so it cannot reach the next test's home screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.json.JSONObject;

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

/** The new-version dialog the home screen shows from the app-open config's popup. */
@RunWith(RobolectricTestRunner.class)
public class NewVersionDialogFragmentTest {

    /**
     * Kept so popup image and page addresses can point at the same local server.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @After
    public void noPopup() {
        MessageManager.getInstance().setAppPopup(null);
    }

    @Test
    public void homeShowsAShowOncePopupOnceAndStoresItsId() throws Exception {
        // Milliseconds since GlobalDataCache's timestamp, turned into seconds; the popup below
        // then runs from 60 s before now to 3600 s after.
        long now = (System.currentTimeMillis() - GlobalDataCache.getInstance().timestamp) / 1000L;
        // The title holds an image address on the local server, and the extras a page address on
        // it.
        MessageManager.getInstance().setAppPopup(new VersionInfo().setId("popup-7").setType(1).setUrl("url")
                .setExtras(new JSONObject().put("url", "http://127.0.0.1:" + port + "/new.html"))
                .setTitle("http://127.0.0.1:" + port + "/popup.png").setStartTime(now - 60).setEndTime(now + 3600));

        NavibarHomeActivity home = openHome();
        DialogFragment shown = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog");
        assertTrue(shown.getDialog().isShowing());
        // The getter returns the shown popup's id, popup-7; the later open of home relies on this
        // mark.
        assertEquals("popup-7", GlobalPrefs.getInstance().getUpdatePopupImageUrl());

        shown.getView().findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping jump both starts the web view activity and removes the dialog fragment.
        assertFalse(shown.isAdded());

        // A second home screen, with the same popup still set, shows no dialog because that id is
        // already recorded.
        assertNull(openHome().getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog"));
    }

    @Test
    public void popupOutsideItsTimeOrOfAnotherTypeIsNotShown() {
        long now = (System.currentTimeMillis() - GlobalDataCache.getInstance().timestamp) / 1000L;
        // The window ended an hour ago (now-7200 to now-3600), so time alone rejects this popup.
        MessageManager.getInstance().setAppPopup(new VersionInfo().setId("late").setType(1)
                .setTitle("http://127.0.0.1:" + port + "/popup.png").setStartTime(now - 7200).setEndTime(now - 3600));
        assertNull(openHome().getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog"));

        // The window is live here, so only type 3 rejects this popup.
        MessageManager.getInstance().setAppPopup(new VersionInfo().setId("other").setType(3)
                .setTitle("http://127.0.0.1:" + port + "/popup.png").setStartTime(now - 60).setEndTime(now + 3600));
        assertNull(openHome().getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog"));
        // Neither rejected popup records its id in GlobalPrefs.
        assertEquals("", GlobalPrefs.getInstance().getUpdatePopupImageUrl());
    }

    @Test
    public void jumpOnThePopupRestoredAfterRotationClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavibarHomeActivity.launchHomeTab(caller);
        ActivityController<NavibarHomeActivity> home = Robolectric.buildActivity(NavibarHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // Long.MIN_VALUE to Long.MAX_VALUE makes the window cover any current time.
        new NewVersionDialogFragment().showIfNeeded(new VersionInfo().setId("popup-8").setType(1).setUrl("url")
                .setTitle("http://127.0.0.1:" + port + "/popup.png").setStartTime(Long.MIN_VALUE).setEndTime(Long.MAX_VALUE), home.get());
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a rotation would, and the fragment
        // manager restores the dialog under the same tag; the lookup below therefore finds the
        // restored instance.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment restored = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog");
        restored.getView().findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restored.isAdded());
    }

    /**
     * Same launch path as a real start: the intent comes from launchHomeTab, and the trailing idle
     * runs work posted during setup.
     */
    private static NavibarHomeActivity openHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavibarHomeActivity.launchHomeTab(caller);
        Intent launched = shadowOf(caller).getNextStartedActivity();
        NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class, launched).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
