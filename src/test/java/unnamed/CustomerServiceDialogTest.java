/*
 * A single Robolectric test opens CustomerServiceDialog in a bare FragmentActivity, checks the QQ
 * text it shows, clicks its button, and checks the clipboard content and that the dialog has been
 * removed. A local ApiServer is started once for the class, with its URL in wellatro.api.base.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.ApiServer;

/** The customer-service dialog: shows the service QQ number and copies it to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceDialogTest {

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
    public void showsTheNumberAndCopiesIt() {
        // A plain FragmentActivity is enough as a host: the dialog only needs its support fragment
        // manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomerServiceDialog dialog = new CustomerServiceDialog();
        dialog.show(host.getSupportFragmentManager(), "customer_service");
        // show() commits a fragment transaction. Idling the main looper runs it, so getView() is
        // not null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The text view must show the number with its "QQ:" prefix.
        assertEquals("QQ:4000000000", ((TextView) dialog.getView().findViewById(R.id.qq)).getText().toString());

        dialog.getView().findViewById(R.id.button).performClick();
        // The click's posted work, the dismiss among it, runs here.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the bare number, without the "QQ:" prefix the label shows.
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // isAdded() is false, so the same click also dismissed the dialog.
        assertFalse(dialog.isAdded());
    }
}
