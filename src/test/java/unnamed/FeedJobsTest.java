package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/**
 * The feed's jobs, reached as a user reaches them: from the launcher to the home screen, then by
 * taps on its rows and buttons, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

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
    public void aTapOnAFeedRowOpensItsArticle() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        View page = page(home, BottomTabType.HOME_PAGE).getView();
        row(page, "城市公园新增夜间开放时段").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1001", ((Card) next.getSerializableExtra("newsData")).id);
    }

    @Test
    public void theSmallVideoTabShowsItsGroupsChannels() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.SHORT_VIDEO).performClick();
        settle();
        View page = page(home, BottomTabType.SHORT_VIDEO).getView();
        assertEquals(Arrays.asList("推荐", "搞笑"), texts(page.findViewById(R.id.navi_tabs)));
        assertTrue(texts(page).contains("一分钟看懂垃圾分类"));
    }

    @Test
    public void theChannelEditorSubscribesAndUnsubscribesAtTheServer() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        View page = page(home, BottomTabType.HOME_PAGE).getView();
        page.findViewById(R.id.imv_channel_expand).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChannelListEditActivity.class.getName(), next.getComponent().getClassName());
        View editor = Robolectric.buildActivity(GroupChannelListEditActivity.class, next).setup().get()
                .getWindow().getDecorView();
        settle();
        assertTrue(texts(editor).toString(), texts(editor).containsAll(Arrays.asList("财经", "娱乐", "汽车")));

        view(editor, "财经").performClick();
        settle();
        view(editor, "体育").performClick();
        settle();
        List<String> strip = Arrays.asList("推荐", "热点", "科技", "财经");
        assertEquals(strip, texts(page.findViewById(R.id.navi_tabs)));

        // The server kept them for the user: the groups come back from it.
        ChannelManager.getInstance().restoreDefaultChannels();
        ChannelManager.getInstance().refresh();
        settle();
        assertEquals(strip, texts(page.findViewById(R.id.navi_tabs)));
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    static BottomBarHost2 page(NavibarHomeActivity home, BottomTabType tab) {
        return (BottomBarHost2) home.getSupportFragmentManager().findFragmentByTag("home_tab_" + tab.getValue());
    }

    /** The view that shows text. */
    static View view(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** The list row that shows text. */
    static View row(View root, String text) {
        View view = view(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        if (view.isShown()) {
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.addAll(views(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return views;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
