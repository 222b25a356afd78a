/*
 * Robolectric tests that reach the app's home screen through NewsActivityTest's helpers, then
 * check several things around it: the experiment values the start loads, a location request's
 * error, plug-in state and a plug-in download dialog, floating-ad gating after the splash, and the
 * folder switch of the picture wall. A local ApiServer is started once for the class on port 0.
 * The port it returns goes into the wellatro.api.base system property before any test starts the
 * app. The server is started again before each test and stopped after the class.
 */
package unnamed;

import static com.wellatro.news.ui.newsmain.NewsActivityTest.find;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.reachHome;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.settle;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.tap;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * What this area lends the app's start and other pages: the server's experiments, the location
 * (the stand-in never has a fix), plug-ins (none installed), ad gating and the photo folders of
 * the picture wall.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPlumbingTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is passed in, and the port ApiServer returns is the one written into the base URL
        // below.
        int port = ApiServer.start(0);
        // Set in @BeforeClass, so the property already holds this URL when the first test starts
        // the app.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @Before
    public void restartServer() throws IOException {
        // The returned port is discarded, so the app keeps the base URL written in startServer.
        ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void theStartReadsTheServersExperiments() throws Exception {
        // The home screen is reached first, so the start's calls to the server, the experiments
        // among them, have come back before the experiment is read.
        reachHome();
        // The link style must be 1, the value the start leaves in the experiment manager.
        assertEquals(1, ExperimentManager.getInstance().getExperiment(InnerLinkStyleExperiment.class).getLinkStyle());
    }

    @Test
    public void aLocationRequestHearsTheErrorAndKeepsNoCity() throws Exception {
        reachHome();
        // The fine-location permission is granted on the shadow application after the home screen
        // opens and before locate is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array lets the anonymous listener store the location it hears, because a
        // local captured by an inner class must be effectively final.
        final AMapLocation[] heard = new AMapLocation[1];
        LocationUtils.locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                heard[0] = location;
            }
        });
        settle();
        // If the listener never fired, heard[0] is still null and this line fails with a
        // NullPointerException rather than an assertion error.
        assertNotEquals(0, heard[0].getErrorCode());
        // Both null and an empty string count as "no city".
        assertTrue(LocationUtils.getCity() == null || LocationUtils.getCity().isEmpty());
    }

    @Test
    public void noPlugInIsInstalledSoNoneNeedsAnUpdate() throws Exception {
        reachHome();
        assertFalse(PluginDownloadManager.isPluginUpdateNeeded("zhiboplug", 120));
        assertTrue(PluginDownloadManager.getInstance().getInstalledPlugins().isEmpty());
    }

    @Test
    public void aPlugInWhoseDownloadCompletesShowsItDoneAndIsNotReportedAsFailed() throws Exception {
        // reachHome returns a controller, and get() gives the home activity, which tryInstall
        // needs as its host.
        Activity home = reachHome().get();
        // As the open-app answer offers a plug-in.
        PluginItem plugin = new PluginItem();
        plugin.name = "zhiboplug";
        plugin.packageName = "com.wellatro.news.zhiboplug";
        plugin.downloadUrl = System.getProperty("wellatro.api.base").replace("Website/", "files/ads/xinghe-map.apk");
        // Downloaded only when asked for, so the later starts of the class download nothing.
        plugin.downloadMode = 2;
        // The item is stored under its name, and tryInstall below is handed only that name.
        PluginDownloadManager.getInstance().putPendingPlugin(plugin.name, plugin);
        // Collects the installFail flag of every onError call. An empty list means no error was
        // reported.
        final List<Boolean> failures = new ArrayList<>();
        PluginInstallManager.tryInstall(home, plugin.name, new PluginInstallManager.InstallListener() {
            @Override
            public void onSuccess(boolean userClickCancel) {
            }

            @Override
            public void onError(boolean installFail) {
                failures.add(installFail);
            }
        });
        // The newest dialog is taken to be the one tryInstall opened. Its decor view is read again
        // on every pass of the loop below.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Polls for at most ten settle rounds and stops as soon as the dialog shows the completion
        // text.
        for (int i = 0; i < 10 && !texts(dialog).contains("下载完成"); i++) {
            settle();
        }
        // The failure flags are printed as the assertion message, so a failure shows which kinds
        // of error came in.
        assertTrue(failures.toString(), failures.isEmpty());
        assertTrue(texts(dialog).toString(), texts(dialog).contains("下载完成"));
    }

    @Test
    public void aFloatingAdWaitsAfterTheSplash() throws Exception {
        reachHome();
        // The splash is recorded just before the check, so the floating ad must be held back right
        // away.
        FloatingAdManager.getInstance().recordSplashShown();
        assertFalse(FloatingAdManager.getInstance().canShowFloating());
    }

    @Test
    public void thePictureWallListsThePhonesFoldersAndShowsThePickedOne() throws Exception {
        reachHome();
        // Each row holds a relative path, a display name and a MIME type. The rows give two
        // folders: Camera with two images and Screenshots with one.
        String[][] photos = {{"DCIM/Camera/", "a.jpg", "image/jpeg"}, {"DCIM/Camera/", "b.jpg", "image/jpeg"},
                {"Pictures/Screenshots/", "c.png", "image/png"}};
        for (String[] photo : photos) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, photo[0]);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, photo[1]);
            values.put(MediaStore.Images.Media.MIME_TYPE, photo[2]);
            // The images go into the shadow MediaStore through the application's content resolver,
            // which is where the gallery queries for them.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // External storage is reported as mounted before the wall opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As the publish screen opens it, for pictures.
        Intent pictures = new Intent(RuntimeEnvironment.getApplication(), GalleryWallActivity.class)
                .putExtra(GalleryWallActivity.KEY_ITEM_TYPE, 273);
        // The wall is opened with the same intent the publish screen uses. The extra KEY_ITEM_TYPE
        // is 273, as set just above.
        ActivityController<GalleryWallActivity> controller = Robolectric.buildActivity(GalleryWallActivity.class, pictures);
        // setup() runs the activity through create, start and resume.
        GalleryWallActivity wall = controller.setup().get();
        settle();
        // The folder label reads Camera at first. Tapping it opens the folder list as a popup.
        tap(wall.getWindow().getDecorView(), "Camera");
        // The newest popup window on the application is taken to be the folder list.
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(folders instanceof GalleryFolderPopup);
        assertTrue(texts(folders.getContentView()).toString(), texts(folders.getContentView()).contains("Screenshots"));
        View row = find(folders.getContentView(), "Screenshots");
        // Climbs from the text view to the ListView's direct child, because performItemClick needs
        // the row view and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // indexOfChild gives the child index. It matches the adapter position only while the list
        // shows its first item at the top.
        list.performItemClick(row, list.indexOfChild(row), 0);
        // Picking a folder closes the popup.
        assertFalse(folders.isShowing());
        // Picking a folder also puts its name on the wall's folder label.
        assertEquals("Screenshots", ((TextView) wall.findViewById(R.id.txt_gallerywall_folder)).getText().toString());
    }
}
