/*
 * Drives the community publish screens against a local ApiServer and checks what each publish
 * hands back. A test may check the card JSON in the result intent, fetch an uploaded file back by
 * its URL and compare its length, check a draft restored on the next screen, or check the server's
 * profile list. Most tests first walk from the launcher to the home screen so the login is in
 * place before a publish screen is built. The static helpers at the end are also imported by the
 * other community tests: they pump the main looper while server calls return, and they search and
 * tap a view tree by type or text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.google.gson.Gson;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ugcvideo.UgcVideoPublishActivity;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarFabuIcon;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.HomePagePublishDuanneirongActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The community's publishing jobs, reached from the home screen's publish menu: a short post with
 * its upload token, pictures and draft; a joke; a topic post; a video from the capture plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishTest {

    @BeforeClass
    public static void setApiBase() throws IOException {
        // Port 0 lets the server choose a free port, and the port it returns goes into the base
        // URL the tests read back.
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void publishMenuOpensTheShortPostScreenWhichPublishesTheText() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // The publish icon is found by class anywhere in the home window.
        View fabu = find(home.getWindow().getDecorView(), TopInfoBarFabuIcon.class);
        fabu.performClick();
        // Clicking the icon shows a PopupWindow, which is read from the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu's text entry records an intent for the short-post screen, and the test builds
        // the screen from that intent.
        menu.getContentView().findViewById(R.id.publish_text).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePagePublishDuanneirongActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomePagePublishDuanneirongActivity> controller =
                Robolectric.buildActivity(HomePagePublishDuanneirongActivity.class, next).setup();
        settle();
        HomePagePublishDuanneirongActivity publish = controller.get();
        EditText text = (EditText) publish.findViewById(R.id.edit_jokepublish_content);
        text.setText("你好");
        // The cursor goes at 2, the end of 你好, so the emotion tapped next lands after the text.
        text.setSelection(2);
        // The emoji panel lists the shipped emotions; a tap puts one at the cursor.
        publish.findViewById(R.id.closeKeyboard).performClick();
        GridView emoji = (GridView) ((ViewGroup) publish.findViewById(R.id.emoji_container)).getChildAt(0);
        assertTrue(emoji.isShown());
        // Item 0 is the first emotion. With the cursor at 2, the posted summary becomes 你好[微笑].
        emoji.performItemClick(null, 0, 0);
        publish.findViewById(R.id.right_button).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The finished screen's result intent carries the posted card as JSON text in its card
        // extra.
        JSONObject card = new JSONObject(shadowOf(publish).getResultIntent().getStringExtra("card"));
        assertEquals("你好[微笑]", card.getString("summary"));
    }

    @Test
    public void pickedPicturesUploadWithTheTokenAndGoWithThePost() throws Exception {
        // Only the side effects of reaching home are needed here; the publish screen is then built
        // on its own, with no intent.
        reachHome();
        HomePagePublishDuanneirongActivity publish = Robolectric.buildActivity(HomePagePublishDuanneirongActivity.class).setup().get();
        settle();
        GridView pictures = (GridView) publish.findViewById(R.id.grid_jokepublish_pics);
        // The picture grid's first cell is built straight from its adapter and clicked, which
        // starts the gallery.
        pictures.getAdapter().getView(0, null, pictures).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        assertEquals(GalleryWallActivity.class.getName(), gallery.getComponent().getClassName());

        File file = new File(publish.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 30 PNG so the upload has a file whose length can be compared
            // afterwards.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<GalleryImage> picked = new ArrayList<>();
        picked.add(new GalleryImage(Uri.fromFile(file), file.getPath(), null, file.length(), 273));
        // Delivers the picked list as the gallery's result under selected_pics, as if the gallery
        // had returned it.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_pics", picked));
        settle();
        publish.findViewById(R.id.right_button).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("发布成功"));
        JSONObject card = new JSONObject(shadowOf(publish).getResultIntent().getStringExtra("card"));
        String url = card.getJSONArray("image_urls").getString(0);
        // The card's first image URL points into the server's /uploaded/ path. Fetching it back
        // and matching the byte count shows the whole file was uploaded.
        assertTrue(url, url.contains("/uploaded/"));
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(file.length(), readAll(in).length);
        }
    }

    @Test
    public void leavingWithTextKeepsADraftThatTheNextPostStartsFrom() throws Exception {
        reachHome();
        HomePagePublishDuanneirongActivity first = Robolectric.buildActivity(HomePagePublishDuanneirongActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_jokepublish_content)).setText("没写完的");
        // Going back with unsaved text shows a dialog asking whether to save, read here through
        // ShadowDialog.
        first.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否保存已编辑的内容"));
        find(ask.getWindow().getDecorView(), "保存").performClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertTrue(first.isFinishing());

        // A fresh screen built with no extras starts from the saved draft text.
        HomePagePublishDuanneirongActivity next = Robolectric.buildActivity(HomePagePublishDuanneirongActivity.class).setup().get();
        assertEquals("没写完的", ((EditText) next.findViewById(R.id.edit_jokepublish_content)).getText().toString());
    }

    @Test
    public void shortVideoFromTheMenuAsksTheCapturePlugInWhichIsNotInstalled() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        find(home.getWindow().getDecorView(), TopInfoBarFabuIcon.class).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.publish_short_video).performClick();
        settle();
        // With no capture plug-in, the menu entry shows this toast instead of starting a screen.
        assertTrue(ShadowToast.showedToast("组件暂时不可用,请稍后重试"));
    }

    @Test
    public void videoTheCaptureHandsBackIsPublishedIntoTheTalkAndShowsOnTheAuthorsProfile() throws Exception {
        // Signs in with a password and opens the talk's join entry before the receiver screen is
        // built.
        AccountDriver app = AccountDriver.start().signInWithPassword("13800000001", "123456")
                .tap("首页").tap("社区").tap("话题：周末去哪儿").tap("参与话题");
        CommonUgcReceiverActivity receiver = Robolectric.buildActivity(CommonUgcReceiverActivity.class).setup().get();
        File video = new File(receiver.getCacheDir(), "made.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2048 zero bytes make the video file; only its length is compared after the upload.
            out.write(new byte[2048]);
        }
        File cover = new File(receiver.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoInfo made = new VideoInfo(video.getPath(), "made.mp4", video.length(), 720, 1280, 5000);
        // The plug-in's answer is an EditVideoInfo serialized with Gson, which goes in the
        // video_data extra.
        String json = new Gson().toJson(new EditVideoInfo(made, null, null, cover.getPath()));
        // The capture plug-in's answer to the capture the receiver started (request 57345).
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(receiver, 57345, Activity.RESULT_OK, new Intent().putExtra("video_data", json));
        // The receiver passes control on to the video publish screen and finishes itself.
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertTrue(receiver.isFinishing());

        UgcVideoPublishActivity publish = Robolectric.buildActivity(UgcVideoPublishActivity.class, next).setup().get();
        ((EditText) publish.findViewById(R.id.publish_title_edit_text)).setText("我的小视频");
        publish.findViewById(R.id.publish_publish_view).performClick();
        settle();
        // The publish adds an upload card to UploadVideoCardManager, and the test reads the card
        // at index 0.
        UploadVideoCard card = UploadVideoCardManager.getInstance().getCards().get(0);
        assertEquals("我的小视频", card.title);
        JSONObject published = card.getUploadLittleVideoTask().getJson();
        assertEquals("video_live", published.getString("ctype"));
        // The task's JSON carries ctype video_live and the id 5 of the talk opened above.
        assertEquals("5", published.getJSONArray("talk_ids").getString(0));
        // The stored video URL serves the same number of bytes as the 2048-byte file.
        try (InputStream in = new URL(published.getString("video_url")).openStream()) {
            assertEquals(video.length(), readAll(in).length);
        }
        // The author's profile lists the video in its video row.
        app.back().tap("我的").tap("读者小王");
        assertEquals(ProfileFeedActivityV2.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("我的小视频"));
    }

    @Test
    public void aWebPagesTopicPostIsPublishedIntoItsTopic() throws Exception {
        reachHome();
        // The intent WebViewJsBridge.launchPublish("t1") starts (for request 259).
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivity.class)
                .putExtra("topic_publish_docid", "t1");
        // The screen is built straight from that intent, with topic_publish_docid t1.
        TopicPublishActivity publish = Robolectric.buildActivity(TopicPublishActivity.class, launch).setup().get();
        settle();
        ((EditText) publish.findViewById(R.id.edit_jokepublish_content)).setText("参加话题");
        publish.findViewById(R.id.right_button).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Reads back the base URL that setApiBase stored.
        String base = System.getProperty("wellatro.api.base");
        try (InputStream in = new URL(base + "channel/news-list-for-profile?ugc_id="
                + GlobalDataCache.getInstance().getAccount().userId).openStream()) {
            // The post is read as item 0 of the account's profile list and must carry the text and
            // topic t1.
            JSONObject post = new JSONObject(new String(readAll(in), "UTF-8")).getJSONArray("result").getJSONObject(0);
            assertEquals("参加话题", post.getString("summary"));
            assertEquals("t1", post.getString("topic"));
        }
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        // A launcher intent starts UserGuideActivity the way the system starts the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // Each step settles, agrees to any dialog that is showing, and builds whatever activity
        // the current one started. It stops at NavibarHomeActivity or after 12 steps, and the
        // assert below fails if home was not reached.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // The agree button's id comes from the ad library's resources, not the app's.
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            // The next intent is taken from the activity that was current before the dialog click,
            // so a start made from that activity or from its dialog is caught.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class is loaded by the name in the intent's component, so any screen in the
                // chain can be built the same way.
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        // The unchecked cast holds because the assert above has checked the class.
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        // 40 rounds of idling the looper and sleeping 50 ms give background work about two seconds
        // in all to post its results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Searches depth first and returns the first view in child order that is an instance of type,
     * the root included, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only a TextView whose whole text equals the given text. Views that are not shown are
     * searched too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view as a tap on it does: its nearest parent that listens for clicks. */
    static void tap(View view) {
        // Climbs until a view has a click listener, so the given view or one of its ancestors must
        // have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with non-empty text count. A parent's text comes before its
        // children's, in tree order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
