/*
 * Verifies how an open NavibarHomeActivity responds to a sticky MiuiDialogEvent posted on the
 * default EventBus. The MiuiPermissionDialog tagged MIUI9Dialog must appear when RomUtils reports
 * MIUI, and must not appear for EMUI. Each test forces the ROM by writing RomUtils' static romName
 * field through reflection, and the @After hook sets it back to null. openHome reaches the home
 * screen through its public launch helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;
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

/** The MIUI guide dialog the open home screen shows when asked through MiuiDialogEvent. */
@RunWith(RobolectricTestRunner.class)
public class MiuiPermissionDialogTest {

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
    public void forgetRom() {
        // The tests share one JVM, so a romName left set by one test would decide the ROM for the
        // next.
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", null);
    }

    @Test
    public void onMiuiTheOpenHomeShowsTheGuide() {
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "MIUI");
        NavibarHomeActivity home = openHome();

        // A sticky post is kept for subscribers that register later, so delivery does not depend
        // on whether the home screen subscribed before or after the post.
        EventBus.getDefault().postSticky(new MiuiDialogEvent());
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is looked up in the framework fragment manager, not the support one.
        MiuiPermissionDialog dialog = (MiuiPermissionDialog) home.getFragmentManager().findFragmentByTag("MIUI9Dialog");
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.miui_permission_message), message.getText().toString());
    }

    @Test
    public void elsewhereTheEventShowsNothing() {
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "EMUI");
        NavibarHomeActivity home = openHome();

        EventBus.getDefault().postSticky(new MiuiDialogEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(home.getFragmentManager().findFragmentByTag("MIUI9Dialog"));
    }

    /**
     * Starts a throwaway Activity, lets launchHomeTab build its intent, then creates the home
     * screen from exactly that intent so its extras match a real launch; the final idle flushes
     * work posted during setup.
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
