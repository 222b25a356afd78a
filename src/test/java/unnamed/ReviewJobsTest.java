package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.ApiServer;

/**
 * Jobs that run through the wrappers of outside SDKs, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    /** The app reads the server's address as it is created, before a test's own setup. */
    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @Before
    public void restartServer() throws IOException {
        ApiServer.start(0);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void sharingAnArticleToQqTellsTheUserWhatQqAnswered() throws Exception {
        AccountDriver app = AccountDriver.start().tap("城市公园新增夜间开放时段").tapId(com.wellatro.news.R.id.more_button);
        app.tap("手机QQ");
        // The QQ stand-in answers that QQ is missing; the sheet's handler shows what QQ said.
        assertEquals("QQ is not installed", ShadowToast.getTextOfLatestToast());
    }
}
