/*
 * Drives the app under Robolectric against a local API server and checks, card family by card
 * family, that each feed row shows its text and that a tap on it starts the expected screen with
 * the expected extras. Each test first calls reachHome, which walks the launch chain to the home
 * activity and stores it in home. Then row selects a tab, lays out the visible lists and finds a
 * row by view holder class and text. tap clicks and polls for the started intent, and started,
 * opened, url and page check or open that intent. settle is the shared wait between steps.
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/**
 * The card families of the feed, as a user meets them: the channel's tab on the home screen, the
 * server's items parsed into their cards, each shown by its family's row, and a tap on the row
 * reaching the screen its handler opens. The encyclopedia card opens its links from the application
 * context the app keeps from its first start in this JVM, so its test runs first (by name).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardFamiliesTest {
    /**
     * Fully qualified class names, compared in started() with the class name of each started
     * intent's component.
     */
    private static final String NEWS = "com.wellatro.news.ui.newsmain.NewsActivity";
    private static final String WEB = "com.wellatro.news.ui.content.HipuWebViewActivity";
    private static final String CHANNEL = "com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity";

    /**
     * Set by reachHome; row and the tab clicks search this activity's decor view, so every test
     * calls reachHome before row or tap.
     */
    private Activity home;
    /**
     * The tab row last clicked. JUnit creates a new instance for each test, so this starts null
     * and the first row call in a test always clicks its tab.
     */
    private String channel;

    @BeforeClass
    public static void startServer() throws IOException {
        // The port ApiServer.start returns goes into the system property, so every test in the
        // class talks to the same local server under /Website/.
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, matching the single start above.
        ApiServer.stop();
    }

    @Test
    public void newsLayoutsAndHotEventsOpenTheirArticleOrPage() throws Exception {
        reachHome();
        // opened() takes the Card from the started NEWS intent's newsData extra; the tap is on the
        // row's exact title text, and the card's id must be k1101.
        assertEquals("k1101", opened(tap("图文", "OnLeftPictureViewHolder", "湖边步道完成改造"), NEWS).id);
        // Only checks that the holder is laid out with this text; nothing is tapped.
        row("图文", "ThreeCardofOneLeftPictureViewHolder", "城市夜景摄影作品展开幕");
        row("图文", "NewsVideoTopicCardViewHolder", "视频专题：春季花展");

        // url() asserts the intent starts the web screen and returns its url extra, so only the
        // path suffix on the local server is checked.
        assertTrue(url(tap("热议", "HotEventCardViewHolder", "暴雨预警：今夜有大雨")).endsWith("files/cards/hotevent.html"));
        // The big picture's event opens its article by the doc id alone: the page shows the fetched
        // article's title and related rows.
        List<String> article = page(started(tap("热议", "HotEventCardBigPicViewHolder", "马拉松赛事最新进展"), NEWS));
        assertEquals(article.toString(), "湖边步道完成改造", article.get(0));
        assertTrue(article.toString(), article.contains("城市夜景摄影作品展开幕"));
        row("热议", "HotEventCardLargePicViewHolder", "新能源汽车销量创新高");
        row("热议", "HotEventCardNoImageViewHolder", "夏令营报名今日开始");
    }

    @Test
    public void novelsAndServiceCardsOpenTheReaderAndTheirPages() throws Exception {
        reachHome();
        Intent book = tap("小说", "NovelCardNormalViewHolder", "山海旅人");
        assertNotNull(book);
        // The reader is reached by a URI rather than a screen class, so the intent's data string
        // is compared and started() is not used.
        assertEquals("ireader://bookdetail?bookid=10004&from=100", book.getDataString());
        row("小说", "NovelCardTuiJianYuViewHolder", "《星河书院》一座书院里的求学故事。");
        assertEquals("k1303", opened(tap("小说", "NovelPromotionCardViewHolder", "夏日书单：十本好书"), NEWS).id);

        assertTrue(url(tap("服务", "YoBigImageViewHolder", "今日大事：城市马拉松开跑")).endsWith("files/cards/yo.html"));
        assertTrue(url(tap("服务", "MusicItemViewHolder", "晚风")).endsWith("files/cards/music.html"));
        assertTrue(url(tap("服务", "MainPageItineraryCardViewHolder", "城市音乐节")).endsWith("files/cards/itinerary.html"));
        assertEquals("k1602", opened(tap("服务", "FunctionSmallViewHolder", "查快递"), NEWS).id);
        // A null text matches the first row of this holder, whatever it shows.
        row("服务", "FunctionTalkViewHolder", null);
    }

    @Test
    public void galleriesAndPicturesOpenTheirArticle() throws Exception {
        reachHome();
        // Galleries pass only the docid extra, not a Card, so the id is read with getStringExtra.
        assertEquals("k1101", started(tap("图集", "GalleryCardViewHolder", "湖边步道完成改造"), NEWS).getStringExtra("docid"));
        row("图集", "GalleryCardViewHolder2", "城市公园新增夜间开放时段");
        row("图集", "YoGalleryCardViewHolder", "一周影像");
        assertEquals("k1403", opened(tap("美图", "BeautyCardViewHolder", "今日美图：湖光山色"), NEWS).id);
        assertEquals("k1404", opened(tap("美图", "BeautySlidesCardViewHolder", "花开四季"), NEWS).id);
    }

    @Test
    public void picturesFlyingIntoTheirPageShowTheTargetOnlyOnArrival() throws Exception {
        // A bare activity hosts the container, so the transition is tested apart from the home
        // screen and the server.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        ImageView target = new ImageView(page);
        container.addView(target, 100, 100);
        page.setContentView(container);
        Intent intent = new Intent();
        // Records a 10x10 bitmap and the rectangle from 0,0 to 10,10 into the intent that the
        // enter transition then reads.
        ImageTransitionHelper.getInstance().startTransition(intent, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null, null, 0, 0, 10, 10);
        ImageTransitionHelper.getInstance().startEnterTransition(target, container, intent, null, null);
        // Right after the enter transition starts, the target must be hidden; after one second of
        // looper time it must be visible again, with no extra view left in the container.
        assertEquals(View.INVISIBLE, target.getVisibility());
        // idleFor advances the main looper's clock by one second and runs the delayed messages
        // that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void beautyPicturesKeepTheirPaddedWidthOnAConfigurationChange() throws Exception {
        reachHome();
        View picture = row("美图", "BeautyCardViewHolder", "今日美图：湖光山色").findViewById(com.wellatro.news.R.id.imageView);
        // The width is read before the callback so it can be compared after it.
        int width = picture.getLayoutParams().width;
        // The current configuration is passed unchanged, so the check is that handling the
        // callback recomputes the same padded width.
        home.onConfigurationChanged(home.getResources().getConfiguration());
        settle();
        assertEquals(width, picture.getLayoutParams().width);
    }

    @Test
    public void hotTrackingAndNewsFlashOpenTheirArticleAndChannel() throws Exception {
        reachHome();
        assertEquals("k1101", started(tap("追踪", "HotTrackingStandpointViewHolder", "步道更安全了"), NEWS).getStringExtra("docid"));
        assertEquals("d1005", started(tap("追踪", "HotTrackingTimelineViewHolder", "地铁新线路开始试运行"), NEWS).getStringExtra("docid"));
        row("追踪", "HotTrackingBigPicViewHolder", "新能源汽车销量创新高");
        // Only the target screen is asserted; the returned intent is not used further.
        started(tap("追踪", "KuaiXunGroupViewHolder", "开源项目发布新版本"), CHANNEL);

        String video = "com.wellatro.news.ui.content.video.VideoImmerseActivity";
        assertEquals("d1015", started(tap("热追", "HotTrackingVerticalImageViewHolder", "一分钟学会煮咖啡"), video).getStringExtra("docid"));
        assertEquals("d1016", started(tap("热追", "HotTrackingSmallImageViewHolder", "街头音乐追踪"), video).getStringExtra("docid"));
        assertEquals("d1015", started(tap("热追", "HotTrackingBigPicForVineViewHolder", "8千次播放"), video).getStringExtra("docid"));
    }

    @Test
    public void baikeEpidemicAndMovieCardsOpenTheirPages() throws Exception {
        reachHome();
        assertEquals("d1002", opened(tap("百科", "EpidemicSmallImageViewHolder", "本周天气：多云转晴，气温回升"), NEWS).id);
        assertTrue(url(tap("百科", "BaikeViewHolder", "银杏是现存最古老的树种之一。")).endsWith("files/cards/baike.html"));
        // The expert's link comes through the server's baike/get-link, for this user.
        assertTrue(url(tap("百科", "BaikeMYViewHolder", "王医生")).contains("files/cards/expert.html?userid="));
        View large = row("百科", "EpidemicLargeImageViewHolder", "社区食堂推出新菜单");
        assertEquals("d1004", opened(tap(large.findViewById(com.wellatro.news.R.id.news_image)), NEWS).id);

        assertTrue(url(tap("电影", "LongVideoMovieViewHolder", "立即观看")).endsWith("files/cards/movie.html"));
        assertTrue(url(tap("电影", "MaoyanMovieViewHolder", "购票")).endsWith("files/cards/ticket.html"));
        assertTrue(url(tap("电影", "MaoyanMovieViewHolder", "星际远航")).endsWith("files/cards/movie.html"));
        row("电影", "MaoyanBuyTicketViewHolder", "立即购票");
    }

    @Test
    public void navigationAndInterestGraphOpenTheNavigatorPagesAndChannels() throws Exception {
        reachHome();
        // FullContentNaviCardViewHolder must start the category screen; that intent is then built
        // into a real activity below.
        Intent navigator = started(tap("导航", "FullContentNaviCardViewHolder", "分类"), "com.wellatro.news.ui.omni.NaviCategoryActivity");
        // The navigator lists the menu the server keeps for the entry; an entry opens its channel.
        Activity menu = Robolectric.buildActivity(Class.forName(navigator.getComponent().getClassName()).asSubclass(Activity.class), navigator).setup().get();
        settle();
        // The full list of texts is the failure message, so a missing entry shows what was on
        // screen.
        assertTrue(texts(menu.getWindow().getDecorView()).toString(), texts(menu.getWindow().getDecorView()).containsAll(Arrays.asList("科技数码", "体育", "天气")));
        View sports = find(menu.getWindow().getDecorView(), "体育");
        // Climbs from the entry's TextView to the row that is a direct child of the AdapterView,
        // because performItemClick needs that row and its position.
        while (!(sports.getParent() instanceof AdapterView)) {
            sports = (View) sports.getParent();
        }
        AdapterView<?> entries = (AdapterView<?>) sports.getParent();
        entries.performItemClick(sports, entries.getPositionForView(sports), 0);
        // The item click starts the channel directly, so the intent is popped with nextStarted
        // instead of going through tap. Its channel_data extra must name channel t102.
        assertEquals("t102", ((ChannelData) started(nextStarted(), CHANNEL).getSerializableExtra("channel_data")).channel.fromId);
        assertTrue(url(tap("导航", "FullContentNaviCardViewHolder", "天气")).endsWith("files/cards/navi.html"));
        View graph = row("导航", "InterestGraphViewHolder", "数码");
        // The graph row shows other interests besides the one tapped.
        assertTrue(texts(graph).contains("体育"));
        // The home group books docs (doc_bookable), where the graph opens its channel as a search.
        started(tap("导航", "InterestGraphViewHolder", "数码"), "com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity");

        assertTrue(url(tap("频道", "FullContentNaviRecommendImageChannelCardViewHolder", "天气")).endsWith("files/cards/navi.html"));
        started(tap("频道", "FullContentNaviRecommendedChannelWithImageCardViewHolder", "体育"), CHANNEL);
    }

    @Test
    public void templatesAndChameleonCardsRunTheirActions() throws Exception {
        reachHome();
        assertTrue(url(tap("专题", "ChameleonWrapperViewHolder", "动态卡片：周末活动推荐")).endsWith("files/cards/chameleon.html"));
        assertTrue(url(tap("专题", "SingleTemplateCardViewHolder", "专题：社区食堂")).endsWith("files/cards/topic.html"));
    }

    @Test
    public void relatedNewsTemplatesOpenTheDocumentTheirActionNames() throws Exception {
        reachHome();
        List<String> article = page(started(tap("专题", "Template3001CardViewHolder", "相关阅读：城市公园夜游指南"), NEWS));
        assertEquals(article.toString(), "城市公园新增夜间开放时段", article.get(0));
        assertTrue(article.toString(), article.contains("新学期图书馆延长借阅时间"));
        assertEquals("d1003", opened(tap("专题", "Template3002CardViewHolder", "组图：图书馆新貌"), NEWS).id);
        assertEquals("d1005", opened(tap("专题", "Template3003CardViewHolder", "大图：地铁新线"), NEWS).id);
    }

    @Test
    public void shortContentWeMediaTopicsAndMiguListsOpenTheirScreens() throws Exception {
        reachHome();
        assertEquals("k2101", opened(tap("段子", "JokeCardViewHolder", "今天出门忘带伞，结果一天都是晴天。"), NEWS).id);
        row("段子", "JikePicViewHolder", "分享一张今天拍的晚霞。");
        assertEquals("m2103", started(tap("段子", "WeMediaCardViewHolder", "城市观察"),
                "com.wellatro.news.profile.ProfileFeedActivityV2").getStringExtra("profile_id"));
        assertEquals("k2104", opened(tap("段子", "ThemeSpecialTopicCardViewHolder", "绿色出行"), NEWS).id);

        View movies = row("咪咕", "MiguMovieListCardViewHolder", "星际远航");
        assertTrue(url(tap(movies.findViewById(com.wellatro.news.R.id.card_movie_list_item_cover))).endsWith("files/cards/movie.html"));
        row("咪咕", "MiguProgramListCardViewHolder", "晚间新闻");
    }

    @Test
    public void kuaishouThemeVideosLeadToTheThemesLandingPage() throws Exception {
        reachHome();
        // Taps the row view itself, since a null text gives no TextView to find; click climbs to a
        // listener only if the row has none.
        Intent vine = started(tap(row("热追", "KuaishouThemeVideoViewHolder", null)), "com.wellatro.news.ui.content.video.vine.VineActivity");
        // The vine screen is built from the started intent and settled so its server data arrives
        // before the theme title is searched.
        View screen = Robolectric.buildActivity(VineActivity.class, vine).setup().get().getWindow().getDecorView();
        settle();
        Intent theme = started(tap(find(screen, "旅行随手拍")), KuaishouThemeLandingPageActivity.class.getName());
        View page = Robolectric.buildActivity(KuaishouThemeLandingPageActivity.class, theme).setup().get().getWindow().getDecorView();
        settle();
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("旅行随手拍", "海边的黄昏", "古镇清晨")));
    }

    /** The launcher through the privacy dialog and the guest login to the home screen. */
    private void reachHome() throws Exception {
        // The same intent a launcher sends, so UserGuideActivity runs its normal start path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // At most 12 rounds. Each round settles, presses a dialog's right button if there is one,
        // and builds the next started activity from its intent. The loop stops early once the
        // current activity is the home activity.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog with that button is pressed; any other dialog is left showing.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn) != null) {
                dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
                settle();
            }
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                // Each started screen replaces the controller; earlier activities are not finished
                // or destroyed here.
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        // Fails if 12 rounds did not reach the home activity.
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        home = controller.get();
        // The login prompt, if showing, is dismissed through its button with that exact text, so
        // the session stays a guest session.
        Dialog login = ShadowDialog.getLatestDialog();
        if (login != null && login.isShowing()) {
            click(find(login.getWindow().getDecorView(), "以后再说"));
        }
        // Each nextStarted call consumes one started intent. Draining them here means a later tap
        // sees only the screen it started itself.
        while (nextStarted() != null) {
            settle();
        }
    }

    /** Opens the channel by its tab and returns its row of the holder showing the text (any, for null). */
    private View row(String channel, String holder, String text) throws Exception {
        // Clicking the tab again is skipped when it is already selected, which avoids reloading
        // its list.
        if (!channel.equals(this.channel)) {
            click(find(home.getWindow().getDecorView(), channel));
            this.channel = channel;
        }
        // Every row checked, as holder name plus its texts, goes into the failure message.
        List<String> seen = new ArrayList<>();
        // Collects only shown lists that are not nested inside another list, in view-tree order.
        for (RecyclerView list : lists(home.getWindow().getDecorView(), new ArrayList<RecyclerView>())) {
            // The list on screen, laid out tall enough for every row of the channel.
            if (!list.getGlobalVisibleRect(new android.graphics.Rect())) {
                continue;
            }
            // Idling after a layout can post adapter updates; the second pass lays out whatever
            // that idle changed.
            for (int pass = 0; pass < 2; pass++) {
                // Exactly 320 wide and 6000 tall, so rows far below a normal screen are also bound
                // and become children.
                list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 320, 6000);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Holders are matched by simple class name, so two holder classes with the same
                // simple name would both match.
                String name = list.getChildViewHolder(row).getClass().getSimpleName();
                seen.add(name + texts(row));
                // The first row in list order that satisfies holder and text wins.
                if (name.equals(holder) && (text == null || texts(row).contains(text))) {
                    return row;
                }
            }
        }
        // Names the channel, holder and text, followed by every row seen across all lists.
        throw new AssertionError(channel + ": no " + holder + " showing " + text + " in " + seen);
    }

    /** Taps the text in the channel's row of the holder; returns the screen the tap started. */
    private Intent tap(String channel, String holder, String text) throws Exception {
        // The tap lands on the exact-text TextView inside the row; click then climbs from there to
        // the nearest view with a click listener.
        return tap(find(row(channel, holder, text), text));
    }

    /** Taps the view and waits for the screen it starts (some go through a server call first). */
    private static Intent tap(View view) throws InterruptedException {
        // click already settles once, which is enough for screens started directly.
        click(view);
        Intent started = nextStarted();
        // Up to ten more settles, each at least one second, cover screens that wait for a server
        // call before starting. A tap that starts nothing returns null after about eleven seconds.
        for (int i = 0; i < 10 && started == null; i++) {
            settle();
            started = nextStarted();
        }
        return started;
    }

    private static Intent started(Intent intent, String screen) {
        // A null intent means nothing started within the wait in tap.
        assertNotNull("nothing started", intent);
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    /** The card NewsActivity was started with. */
    private static Card opened(Intent intent, String screen) {
        // The card the screen was started with, read from the newsData extra, so tests can compare
        // its id.
        return (Card) started(intent, screen).getSerializableExtra("newsData");
    }

    /** The texts of the screen the intent starts, once it has loaded. */
    private static List<String> page(Intent intent) throws Exception {
        // Builds the started screen by reflection from its component class and passes it the
        // intent.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        // Two settles give the page at least two seconds for the article fetch and the
        // related-rows fetch to arrive.
        settle();
        return texts(screen.getWindow().getDecorView());
    }

    private static String url(Intent intent) {
        // The web screen's address travels in the url extra.
        return started(intent, WEB).getStringExtra("url");
    }

    private static Intent nextStarted() {
        // Read from the application's shadow, so starts from any activity or from the application
        // context all land here; each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(View view) throws InterruptedException {
        // Inner TextViews usually have no listener, so the walk climbs to the nearest ancestor
        // that has one. If none has a listener, the root view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Exact, whole-text match; the first match in depth-first order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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
        // null when no TextView in the subtree has this text.
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // isShown is false when the view or any ancestor is not visible, so lists of hidden pages
        // are left out.
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        }
        // The walk does not descend into a RecyclerView, so lists inside a row are not collected
        // as separate lists.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, in depth-first order; hidden text in a row cannot
        // satisfy a check.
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

    /** Runs the main looper while the app's background calls to the server come back. */
    private static void settle() throws InterruptedException {
        // 40 rounds of running queued main-looper messages and sleeping 25 ms, so at least one
        // second of wall time. The sleeps let background threads finish their server calls and
        // post results, which the next idle delivers.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
