/*
 * Checks under Robolectric that clicking the tvJump view of a MiuiGuideFragment hosted in a bare
 * FragmentActivity sets the activity's result code to -2 and finishes it. Before any test runs, a
 * local API server is started once for the class, and its base URL is published through the
 * wellatro.api.base system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wellatro.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.ApiServer;

/** The MIUI 9 guide page: skipping it closes its screen with result -2. */
@RunWith(RobolectricTestRunner.class)
public class MiuiGuideFragmentTest {

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void skipClosesTheGuideWithResultMinusTwo() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiuiGuideFragment guide = new MiuiGuideFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line;
        // a plain commit would wait for the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();

        guide.getView().findViewById(R.id.tvJump).performClick();
        // Idling the main looper runs any work the click posted before the result code and
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-2, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }
}
