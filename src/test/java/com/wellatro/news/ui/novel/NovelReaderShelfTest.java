/*
 * Checks the novel channel's shelf inside the bundled reader against a local ApiServer started for
 * the class. The first test opens the channel by tab from a bare activity and checks that the
 * reader's Account holds a valid session. It then accepts the restore dialog, expects the restored
 * books and opens one in the text browser. The second test sets up IreaderApi with the
 * application, paints a NightAnimateMainTabFrameLayout into a bitmap and checks two of its pixels.
 */
package com.wellatro.news.ui.novel;

import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.click;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.follow;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.settle;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.dalralia.ireadersdk.IreaderApi;
import com.torbedor.iReader.View.box.NightAnimateMainTabFrameLayout;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.wellatro.news.data.Channel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import server.ApiServer;
import unnamed.ChannelNavigator;

/**
 * The reader's shelf in a novel channel: the reader gets the app's account, the shelf offers the
 * cloud backup, restores it, and a book opens in the reader's text browser. (A class of its own:
 * the reader keeps its state in statics for the process.)
 */
@RunWith(RobolectricTestRunner.class)
public class NovelReaderShelfTest {

    /**
     * Runs once for the class, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        // Set before any activity is built, pointing at the local server's /Website/ path.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void novelChannelShowsTheShelfRestoredFromTheCloudAndABookOpensInTheTextBrowser() throws Exception {
        // The channel is opened from a bare activity, without going through the launcher or home.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Channel novel = new Channel();
        novel.fromId = "novel";
        novel.name = "我的书架";
        // The empty last argument is passed as it stands; only fromId and name are set on the
        // channel.
        ChannelNavigator.openChannelByTab(from, novel, "");
        ActivityController<? extends Activity> page = follow(from);
        settle();
        // Checked right after the page settles, before any shelf interaction.
        assertTrue("the reader holds the session the app handed it", Account.getInstance().isSessionValid());

        // The latest dialog is taken to be the restore offer; the cast fails if it is not an
        // AlertDialog.
        AlertDialog restore = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restore.isShowing());
        // The positive button accepts the restore, and settle waits for the shelf to reload.
        restore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        View root = page.get().getWindow().getDecorView();
        List<String> shelf = texts(root);
        // The shelf title and both restored books must appear; 长街灯火 is not required here.
        assertTrue(shelf.toString(), shelf.containsAll(List.of("书架", "山城旧事", "星海余音")));

        click(root, "山城旧事");
        // The text browser is started by the shelf page, so follow starts from that page rather
        // than from the host.
        ActivityController<? extends Activity> book = follow(page.get());
        assertEquals(Activity_BookBrowser_TXT.class, book.get().getClass());
        List<String> text = texts(book.get().getWindow().getDecorView());
        // The second text on the book's page must open with the first chapter's heading.
        assertTrue(text.toString(), text.get(1).startsWith("第一章 雾"));
    }

    /**
     * NATIVE graphics makes Bitmap and Canvas paint real pixels, which getPixel reads back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMainTabsFramePaintsItsBackgroundAndTheLayerOverItsLastTab() {
        // The reader SDK is given the application before any of its views are created.
        IreaderApi.attachBaseContext(RuntimeEnvironment.getApplication());
        IreaderApi.onCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NightAnimateMainTabFrameLayout tabs = new NightAnimateMainTabFrameLayout(activity);
        View tab = new View(activity);
        // A FrameLayout child with 50 by 50 params and no gravity sits at the top-left corner.
        tab.setLayoutParams(new FrameLayout.LayoutParams(50, 50));
        tabs.addTab(tab);
        // Exact 100 by 100 specs fix the frame's size, so the tab covers only its top-left
        // quarter.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(shown));
        // (75, 75) lies outside the tab, so it shows the frame's own background colour.
        assertEquals(0xFFF8F8F8, shown.getPixel(75, 75));
        // (25, 25) lies inside the tab, where the layer drawn over the last tab gives white.
        assertEquals(0xFFFFFFFF, shown.getPixel(25, 25));
    }
}
