/*
 * Checks that toggling night mode restyles an already open SettingsActivity and stores the choice.
 * The screen is opened through its own launch helper and must start on the red day theme. A
 * listener is then registered on the default EventBus, NightModeRefresher.toggle is called, and
 * the main looper is idled. The test checks the event, the screen's new theme and the "is_night"
 * preference. The server runs for the class, and the cleanup after each test turns night mode off
 * again in the shared manager.
 */
package com.wellatro.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import unnamed.AppContext;
import unnamed.NightModeEvent;
import unnamed.NightModeManager;
import unnamed.NightModeRefresher;

/** Night mode switched while a screen is open: the screen takes the night theme and the choice is stored. */
@RunWith(RobolectricTestRunner.class)
public class NightModeSwitchTest {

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
        // The manager obtained through getInstance outlives the test, so without this reset a
        // later test could start in night mode.
        if (NightModeManager.getInstance().isNightMode()) {
            NightModeManager.getInstance().toggleNightMode();
        }
    }

    @Test
    public void switchOnAnOpenScreenRestylesItAndIsStored() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, launch only records the intent; the screen is built from that intent
        // below, so it gets the extras that launch put in.
        SettingsActivity.launch(caller);
        Intent launched = shadowOf(caller).getNextStartedActivity();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, launched).setup().get();
        assertEquals(R.style.WellatroTheme_NoExitAnimation_Day_Red, themeOf(screen));

        NightModeListener listener = new NightModeListener();
        EventBus.getDefault().register(listener);
        assertTrue(NightModeRefresher.toggle());
        // Idling before unregistering runs anything the toggle posted to the main looper while the
        // listener can still hear it.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(listener);
        // TRUE, not just non-null, shows that the event reported the night state.
        assertEquals(Boolean.TRUE, listener.nightMode);

        assertEquals(R.style.WellatroTheme_NoExitAnimation_Night_Red, themeOf(screen));
        assertTrue(AppContext.getPreferences("night_mode").getBoolean("is_night", false));
    }

    /** Hears the night-mode event, as the channel strip and the FM cards do. */
    public static class NightModeListener {
        /**
         * Stays null until an event arrives, which tells "no event" apart from a day event.
         */
        Boolean nightMode;

        @Subscribe
        public void onEvent(NightModeEvent event) {
            nightMode = event.nightMode;
        }
    }

    private static int themeOf(SettingsActivity screen) {
        // Reflection reads the theme the screen reports itself, which is then compared with the
        // style resource ids.
        return ReflectionHelpers.callInstanceMethod(screen, "getThemeResId");
    }
}
