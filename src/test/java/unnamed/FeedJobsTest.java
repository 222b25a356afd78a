/*
 * End-to-end Robolectric tests of the feed screens. Each test starts from the launcher with
 * reachHome, which walks through the privacy dialog and every activity started on the way until
 * the home screen is reached. Views are then found by the text they show, clicked, and the screens
 * they start are built. One ApiServer serves the whole class, so what a test changes on the
 * server, such as dislikes, thumbs, subscriptions or the home channel, is seen by the later tests;
 * some tests undo their change or clear stored prefs for that reason. The static helpers at the
 * end walk only shown views. settle runs the main looper in small real-time steps so the
 * background calls can return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.WeMediaCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.VerticalPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.settings.NicknameEditActivity;
import com.wellatro.refreshlayout.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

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
        // reachHome returns the controller, and get() gives the home activity.
        NavibarHomeActivity home = reachHome().get();
        View page = page(home, BottomTabType.HOME_PAGE).getView();
        // row() climbs to the row itself, the RecyclerView's direct child, because the click
        // listener sits on the row.
        row(page, "城市公园新增夜间开放时段").performClick();
        // getNextStartedActivity takes the intent off the shadow's queue. The article is not built
        // here, only its intent is checked.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped card travels as the Serializable extra "newsData", and its id must be d1001.
        assertEquals("d1001", ((Card) next.getSerializableExtra("newsData")).id);
    }

    @Test
    public void theSmallVideoTabShowsItsGroupsChannels() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.SHORT_VIDEO).performClick();
        settle();
        View page = page(home, BottomTabType.SHORT_VIDEO).getView();
        // navi_tabs is the channel strip. It must hold at least these two channels.
        assertTrue(texts(page.findViewById(R.id.navi_tabs)).containsAll(Arrays.asList("推荐", "搞笑")));
        assertTrue(texts(page).contains("一分钟看懂垃圾分类"));
    }

    @Test
    public void theChannelEditorSubscribesAndUnsubscribesAtTheServer() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        View page = page(home, BottomTabType.HOME_PAGE).getView();
        // The strip as shown before editing. It is edited below into the expected result.
        List<String> strip = new ArrayList<>(texts(page.findViewById(R.id.navi_tabs)));
        // The expand button must have an icon.
        assertNotNull(((ImageView) page.findViewById(R.id.imv_channel_expand)).getDrawable());
        page.findViewById(R.id.imv_channel_expand).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupChannelListEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor is built from the intent the expand click started. Its decor view is what the
        // texts are read from.
        View editor = Robolectric.buildActivity(GroupChannelListEditActivity.class, next).setup().get()
                .getWindow().getDecorView();
        settle();
        assertTrue(texts(editor).toString(), texts(editor).containsAll(Arrays.asList("财经", "娱乐", "汽车")));

        // Clicking a channel the user does not have adds it, and clicking one the user has removes
        // it.
        view(editor, "汽车").performClick();
        settle();
        view(editor, "科技").performClick();
        settle();
        // The expected strip: the removed channel drops out and the added one goes to the end. For
        // example, [A, 科技, B] becomes [A, B, 汽车].
        strip.remove("科技");
        strip.add("汽车");
        // The home page's strip follows the editor without being rebuilt.
        assertEquals(strip, texts(page.findViewById(R.id.navi_tabs)));

        // The server kept them for the user: the groups come back from it.
        ChannelManager.getInstance().restoreDefaultChannels();
        ChannelManager.getInstance().refresh();
        settle();
        assertEquals(strip, texts(page.findViewById(R.id.navi_tabs)));
    }

    @Test
    public void aRecommendedChannelAddedAndDeletedInTheEditorIsListedOnce() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        page(home, BottomTabType.HOME_PAGE).getView().findViewById(R.id.imv_channel_expand).performClick();
        // next() checks that the started screen is the editor, then builds it.
        View editor = next(home, GroupChannelListEditActivity.class);
        click(editor, "娱乐");
        // The second click deletes the channel the first one added. It must then be listed once,
        // as a recommendation, and not twice.
        click(editor, "娱乐");
        assertEquals(texts(editor).toString(), 1, texts(editor).stream().filter("娱乐"::equals).count());
    }

    @Test
    public void theRecommendedFeedPullsNewItemsAndLoadsMore() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        // The recommended feed opens with this item first.
        assertEquals("城市公园新增夜间开放时段", texts(currentPage(host)).get(0));
        pullAndLoadMore(currentPage(host));
    }

    @Test
    public void aChannelsFeedPullsNewItemsAndLoadsMore() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        // Switching channels means clicking the channel's title in the strip.
        click(host.getView().findViewById(R.id.navi_tabs), "体育");
        assertEquals("体育", host.getCurrentChannel().name);
        assertEquals("篮球联赛季后赛名单出炉", texts(currentPage(host)).get(0));
        pullAndLoadMore(currentPage(host));
    }

    @Test
    public void theNextPageStartsAfterEveryCardThePageBroughtAlsoThoseFilteredOut() throws Exception {
        // The task is built with a null argument and used only to parse an answer and compute the
        // next offset.
        ChannelNewsTask task = new ChannelNewsTask(null);
        task.addParam("cstart", "30");
        task.parseResponse(new JSONObject("{\"result\":[{\"ctype\":\"news\",\"docid\":\"a\"},{\"ctype\":\"news\",\"docid\":\"b\"}]}"));
        // One parsed card is removed, as a filter would remove it.
        task.getCards().remove(0);
        // The next offset is 30 + 2 = 32: the cstart plus the cards parsed, not plus the 1 card
        // left.
        assertEquals(32, task.getNextOffset());
    }

    @Test
    public void aCardsIndexCountsTheNullEntriesBeforeIt() {
        Card card = new Card();
        card.id = "c";
        // In [null, card] the card's index is 1, so the null entry before it counts.
        assertEquals(1, new CardFinder().indexOfCardInList(card, java.util.Arrays.asList(null, card)));
    }

    /**
     * A pull brings items the first page did not show to the top (the server honours refresh); the
     * end of the list brings the next page.
     */
    private static void pullAndLoadMore(View feed) throws InterruptedException {
        // The first shown RecyclerView in the feed is taken as the list that grows.
        RecyclerView list = (RecyclerView) views(feed).stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        List<String> firstPage = texts(feed);
        pull(feed);
        // After the pull, the top item is one the first page did not show.
        assertFalse(texts(feed).toString(), firstPage.contains(texts(feed).get(0)));
        int count = list.getAdapter().getItemCount();
        // Scrolling to the last item starts the next page.
        list.scrollToPosition(count - 1);
        settle();
        // The adapter must hold more items than before the scroll.
        assertTrue(list.getAdapter().getItemCount() > count);
    }

    @Test
    public void notInterestedTakesTheCardAwayForGood() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        View row = row(currentPage(host), "本周天气：多云转晴，气温回升");
        // The row's ViewHolder is read from its parent RecyclerView.
        RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
        // actionHelper is a private field of NewsBaseViewHolder, read by reflection.
        Field helper = NewsBaseViewHolder.class.getDeclaredField("actionHelper");
        helper.setAccessible(true);
        FeedbackInfo notInterested = new FeedbackInfo();
        // A feedback item with disliked set is the "not interested" choice.
        notInterested.setDisliked(true);
        // What the row's feedback menu hands its handler.
        ((BaseCardHandler<Card>) helper.get(holder)).onItemClick(card(currentPage(host), "本周天气：多云转晴，气温回升"), notInterested);
        settle();
        assertFalse(texts(currentPage(host)).contains("本周天气：多云转晴，气温回升"));
        // The server remembers: a new start does not bring it back.
        host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        assertFalse(texts(currentPage(host)).contains("本周天气：多云转晴，气温回升"));
    }

    @Test
    public void aThumbUpIsKeptByTheServer() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        Card card = card(currentPage(page(home, BottomTabType.HOME_PAGE)), "新学期图书馆延长借阅时间");
        // The card starts with 2 thumbs.
        assertEquals(2, card.up);
        // As the article's thumb button does: the card shows the thumb, the server keeps it.
        card.thumbUp();
        new ThumbUpUseCase(home, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardActionParams.create(card, 0, "-999"), new CallbackObserver<CardActionResult>());
        settle();
        assertTrue(card.isUp);
        // The count goes from 2 to 3, and isUp is set.
        assertEquals(3, card.up);
        // The card read after a new start must carry the server's count of 3 and isUp.
        card = card(currentPage(page(reachHome().get(), BottomTabType.HOME_PAGE)), "新学期图书馆延长借阅时间");
        assertTrue(card.isUp);
        assertEquals(3, card.up);
    }

    @Test
    public void theFollowedTabListsTheAccountsTheUserFollows() throws Exception {
        reachHome();
        // A new process reads the bottom bar the server gave the first start (BottomTabManager is
        // one per process).
        HomeTabRepository.getInstance().resetTabs();
        NavibarHomeActivity home = reachHome().get();
        Channel account = new Channel();
        account.fromId = "m1001";
        account.name = "城市生活号";
        // As a we-media card's follow button does.
        ChannelManager.getInstance().addChannel(null, account, "wemediaEntrance", null, null);
        settle();
        click(home.getBottomTabController().getView(), "关注");
        // Bottom-tab pages are tagged "home_tab_" plus the tab type's value.
        View page = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + BottomTabType.FOLLOW.getValue()).getView();
        // The followed account must be listed on the follow page.
        assertTrue(texts(page).toString(), texts(page).contains("城市生活号"));
    }

    @Test
    public void aChannelPageListsItsItemsAndSubscribes() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        Channel channel = new Channel();
        channel.id = "c104";
        channel.fromId = "t104";
        channel.name = "娱乐";
        // The channel is opened as the strip's tab would open it. The last argument is an empty
        // string.
        ChannelNavigator.openChannelByTab(home, channel, "");
        View page = next(home, SingleNormalChannelPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).contains("暑期档新片定档"));
        click(page, "关注");
        // After the follow click, the page shows the followed state, and ChannelManager counts the
        // channel as subscribed.
        assertTrue(texts(page).contains("已关注"));
        assertTrue(ChannelManager.getInstance().isSubscribed(channel));
    }

    @Test
    public void aChannelPushOpensTheChannelPage() throws Exception {
        reachHome();
        // The payload gives the target id, its type and the title.
        View page = push("{\"rid\":\"t105\",\"rtype\":\"channel\",\"title\":\"汽车\"}", PushChannelPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).contains("新款电动车续航实测"));
    }

    @Test
    public void aNewsListPushOpensItsNewsList() throws Exception {
        reachHome();
        View page = push("{\"rid\":\"t101\",\"rtype\":\"news_list\",\"title\":\"科技\"}", PushNewsListPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("科技", "新款笔记本电脑续航测试")));
    }

    @Test
    public void theNewsListPageLaunchedForAChannelShowsItsList() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        Channel channel = new Channel();
        channel.fromId = "t101";
        // launch() starts the page from home. Only the channel's fromId is set.
        PushNewsListPageActivity.launch(home, ChannelData.newBuilder().setChannel(channel).build());
        View page = next(home, PushNewsListPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).contains("新款笔记本电脑续航测试"));
    }

    @Test
    public void aJokesTagOpensItsKeywordPageWhichSubscribes() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ChannelPagerFragment host = page(home, BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "段子");
        // The tag text on a joke card opens the tag's keyword page.
        click(currentPage(host), "天气");
        View page = next(home, KeywordPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("本周天气：多云转晴，气温回升", "今天出门忘带伞，结果一天都是晴天。")));
        click(page, "关注");
        assertTrue(texts(page).contains("已关注"));
        // The page's items are still listed after the follow.
        assertTrue(texts(page).contains("本周天气：多云转晴，气温回升"));
    }

    @Test
    public void aVerticalNavigationItemOpensItsVerticalPage() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ChannelPagerFragment host = page(home, BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "导航");
        // The navigation item is found by its title on the navigation channel's page.
        click(currentPage(host), "科技精选");
        View page = next(home, VerticalPageActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("科技精选", "新款笔记本电脑续航测试")));
    }

    @Test
    public void aFilmOfTheFilmsNavigationOpensItsChannel() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ChannelPagerFragment host = page(home, BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "电影");
        // scrolledTo scrolls until the film's title is laid out, then returns the page to click
        // in.
        click(scrolledTo(currentPage(host), "深海迷踪"), "深海迷踪");
        View page = next(home, NaviChannelActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("深海迷踪",
                "《深海迷踪》：一次潜入深海的旅程", "影评：深海迷踪的画面与配乐")));
    }

    @Test
    public void aCopiedThemeChannelLinkOpensTheThemeChannelAtTheStart() throws Exception {
        String link = "{\"type\":\"CLICK_CHANNEL\",\"channel_id\":\"t1901\",\"channel_name\":\"绿色出行\",\"channel_type\":\"theme\"}";
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "wellatro://deeplink?deep_data=" + URLEncoder.encode(link, "UTF-8")));
        NavibarHomeActivity home = reachHome().get();
        // The home screen reads the clipboard 3 s after it opens, and opens the link a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View page = next(home, SimpleThemeChannelActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("绿色出行",
                "骑车上班一个月，我省下了多少", "公交新线路串起城市绿道")));
    }

    @Test
    public void aCopiedDocumentLinkOpensItsArticleAtTheStart() throws Exception {
        String link = "{\"type\":\"CLICK_DOC\",\"docid\":\"d1001\"}";
        // The clipboard is read at the first start only: the flag, in the prefs the GlobalPrefs
        // singleton keeps for the whole class, starts afresh.
        GlobalPrefs.getInstance().remove("deep_link_from_clipboard");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "wellatro://deeplink?deep_data=" + URLEncoder.encode(link, "UTF-8")));
        NavibarHomeActivity home = reachHome().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The article's intent carries the doc id as the string extra "docid", not as a card.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1001", next.getStringExtra("docid"));
    }

    @Test
    public void anAppGroupOfTheFollowedPageShowsTheGroupsChannels() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        click(home.getWindow().getDecorView(), "我的");
        click(home.getWindow().getDecorView(), "我的关注");
        // The followed screen is built from the intent that the "my follow" click started on home.
        Activity followed = Robolectric.buildActivity(MyFollowedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        click(followed.getWindow().getDecorView(), "应用号");
        Activity apps = Robolectric.buildActivity(APPManageActivity.class, shadowOf(followed).getNextStartedActivity()).setup().get();
        // The first shown ListView holds the app groups.
        ListView groups = (ListView) views(apps.getWindow().getDecorView()).stream().filter(v -> v instanceof ListView).findFirst().get();
        View row = view(groups, "音频与电视");
        // getPositionForView gives the row's adapter position, so the click reports the right
        // item.
        groups.performItemClick(row, groups.getPositionForView(row), 0);
        View page = next(apps, AppPreviewActivity.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("音频与电视", "音频", "电视", "晚安故事集")));
    }

    @Test
    public void myStocksOfTheFollowedPageOpensTheStockGroup() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        click(home.getWindow().getDecorView(), "我的");
        click(home.getWindow().getDecorView(), "我的关注");
        Activity followed = Robolectric.buildActivity(MyFollowedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        click(followed.getWindow().getDecorView(), "我的股票");
        // The stock group's preview page must list the stock channel.
        assertTrue(texts(next(followed, AppPreviewActivity.class)).contains("晨光股票"));
    }

    @Test
    public void theHotChannelsSignpostRefreshesItsList() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "热点");
        // The texts shown before the refresh.
        List<String> shown = texts(currentPage(host));
        click(currentPage(host), "上次看到这里，点击刷新");
        // After the refresh, the top item is one that was not shown before it.
        assertFalse(texts(currentPage(host)).toString(), shown.contains(texts(currentPage(host)).get(0)));
    }

    @Test
    public void aWeMediaCardOpensTheAccountsItems() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ChannelPagerFragment host = page(home, BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "段子");
        // The account name on a we-media card opens that account's profile feed.
        click(currentPage(host), "城市观察");
        View profile = next(home, ProfileFeedActivityV2.class);
        assertTrue(texts(profile).toString(), texts(profile).contains("老城墙下的新书店"));
    }

    @Test
    public void aWeMediaCardsRowLeavesTheEventBusWithItsScreen() throws Exception {
        ActivityController<NavibarHomeActivity> home = reachHome();
        ChannelPagerFragment host = page(home.get(), BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "段子");
        View card = row(currentPage(host), "城市观察");
        // row is a private field of WeMediaCardViewHolder, read by reflection.
        Field row = WeMediaCardViewHolder.class.getDeclaredField("row");
        row.setAccessible(true);
        Object channelRow = row.get(((RecyclerView) card.getParent()).getChildViewHolder(card));
        // While the screen lives, the card's row is registered on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(channelRow));
        // Pausing, stopping and destroying the home activity must unregister the row.
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(channelRow));
    }

    @Test
    public void localThemeAndAccountChannelsGetThePagesOfTheirKind() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        // Each row holds a fromId, a name and a type. The name is also the strip title clicked
        // below.
        String[][] channels = {{"t106", "本地", "local"}, {"t107", "话题", "theme"}, {"m1002", "科技前沿号", "media"}};
        for (String[] c : channels) {
            Channel channel = new Channel();
            channel.fromId = c[0];
            channel.name = c[1];
            channel.type = c[2];
            // All three channels go into group g181 with the "group_channel_edit" source.
            ChannelManager.getInstance().addChannel("g181", channel, "group_channel_edit", null, null);
        }
        // Each add waits for the server's answer; on a busy machine they take a while.
        for (int i = 0; i < 20 && !texts(host.getView().findViewById(R.id.navi_tabs)).containsAll(Arrays.asList("本地", "话题", "科技前沿号")); i++) {
            settle();
        }
        // Index i of pages and of firstItems belongs to channels[i]: the fragment class and an
        // item its page must show.
        Class<?>[] pages = {LocalChannelFragment.class, ThemeChannelFragment.class, WellatroHaoFeedFragment.class};
        String[] firstItems = {"老城区改造进展通报", "你最常去的城市公园是哪座", "一文看懂家用储能"};
        for (int i = 0; i < pages.length; i++) {
            click(host.getView().findViewById(R.id.navi_tabs), channels[i][1]);
            // The fragment the pager is showing must be of that channel's kind.
            assertEquals(pages[i], ((ChannelPagerFragment.ChannelPagerAdapter) host.pagerAdapter).currentPage.getClass());
            assertTrue(texts(currentPage(host)).toString(), texts(currentPage(host)).contains(firstItems[i]));
        }
    }

    @Test
    public void aChannelsHomeSettingCardMakesItTheGroupsHome() throws Exception {
        ChannelPagerFragment host = page(reachHome().get(), BottomTabType.HOME_PAGE);
        Channel channel = new Channel();
        channel.fromId = "t108";
        channel.name = "快看";
        channel.type = "kuaishou_video";
        ChannelManager.getInstance().addChannel("g181", channel, "group_channel_edit", null, null);
        settle();
        click(host.getView().findViewById(R.id.navi_tabs), "快看");
        // A channel of type kuaishou_video gets the KuaiShouChannelFragment page.
        assertEquals(KuaiShouChannelFragment.class, ((ChannelPagerFragment.ChannelPagerAdapter) host.pagerAdapter).currentPage.getClass());
        click(currentPage(host), "把这个频道设为首页，打开就能看");
        // The server keeps it first in the group, and the strip follows it.
        assertEquals("快看", texts(host.getView().findViewById(R.id.navi_tabs)).get(0));
        // ChannelManager must report t108 as the group's home channel.
        assertTrue(ChannelManager.getInstance().isHomeChannelSet("t108"));
        // The class's other tests start on 推荐 again.
        SettingHomeCardHelper.setHomeChannel("-999", "g181", null);
        settle();
    }

    @Test
    public void aNicknameIsSavedAtTheServer() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // As the profile editor opens it.
        ActivityController<NicknameEditActivity> edit = Robolectric.buildActivity(NicknameEditActivity.class,
                new Intent(home, NicknameEditActivity.class)).setup();
        View page = edit.get().getWindow().getDecorView();
        ((EditText) views(page).stream().filter(v -> v instanceof EditText).findFirst().get()).setText("晨跑的猫");
        click(page, "保存");
        // After the save, the editor is finishing and the account cache holds the new nickname.
        assertTrue(edit.get().isFinishing());
        assertEquals("晨跑的猫", GlobalDataCache.getInstance().getAccount().nickname);
    }

    @Test
    public void aCardsChannelActionsSubscribeAndOpenChannels() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        ChannelPagerFragment host = page(home, BottomTabType.HOME_PAGE);
        click(host.getView().findViewById(R.id.navi_tabs), "科技");
        // A "channel" action that creates: channel/create, then the strip has it.
        click(scrolledTo(currentPage(host), "订阅财经频道，行情早知道"), "订阅财经频道，行情早知道");
        // The created channel is added to the strip.
        assertTrue(texts(host.getView().findViewById(R.id.navi_tabs)).contains("财经"));
        // One that does not: the channel's page.
        click(scrolledTo(currentPage(host), "去汽车频道看看新车"), "去汽车频道看看新车");
        // A channel action that does not create a channel opens that channel's page, which lists
        // its items.
        assertTrue(texts(next(home, SingleNormalChannelPageActivity.class)).contains("新款电动车续航实测"));
    }

    @Test
    public void everyRequestCarriesTheDistributionChannel() throws Exception {
        reachHome();
        // No channel file or packaged channel entry here: the code's own "unKnown".
        String url = new ApiRequest("channel/news-list-for-channel").buildUrl();
        // Both the distribution and apk_meta_channel parameters must carry unKnown. The URL is the
        // assertion message.
        assertTrue(url, url.contains("distribution=unKnown") && url.contains("apk_meta_channel=unKnown"));
    }

    @Test
    public void aLocalChannelPageOffersTheLocalAppWhichItsButtonDownloads() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // A day allows pop_max_num pop-ups, and earlier tests of the class use some: one each time a
        // home screen's pages are rebuilt with 本地 current, so how many depends on where 本地 came
        // to stand in the strip. The count, in the prefs the GlobalPrefs singleton keeps for the
        // whole class, starts afresh.
        GlobalPrefs.getInstance().remove("local_daoliu_pop_num");
        // The pop-up's config comes with the answer to the open-app log, sent in the background.
        for (int i = 0; i < 20 && !AppInstallConfig.getInstance().isEnabled(); i++) {
            settle();
        }
        View page = page(home, BottomTabType.HOME_PAGE).getView();
        // 本地 is added through the channel editor only when the strip lacks it.
        if (!texts(page.findViewById(R.id.navi_tabs)).contains("本地")) {
            // An earlier test of this class may have added it.
            page.findViewById(R.id.imv_channel_expand).performClick();
            click(next(home, GroupChannelListEditActivity.class), "本地");
        }
        click(page.findViewById(R.id.navi_tabs), "本地");
        assertTrue(texts(page).toString(), texts(page).contains("老城区改造进展通报"));
        // The pop-up the server's local_pop_config describes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("下载本地应用，看更多身边事"));
        // Its button downloads the app the server names, and the download asks the service to install it.
        click(dialog.getWindow().getDecorView(), "下载本地应用，看更多身边事");
        assertEquals("正在为您下载身边APP", ShadowToast.getTextOfLatestToast());
        Intent install;
        // Takes started services off the queue until the install request is found. If there is
        // none, getNextStartedService returns null and the loop fails with a NullPointerException.
        do {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (install.getIntExtra("service_type", 0) != HipuService.SERVICE_INSTALL_APK);
        File apk = new File(install.getStringExtra("file_path"));
        // The downloaded file must have the expected name and must not be empty.
        assertTrue(apk.getPath(), apk.getName().equals("wellatro-local.apk") && apk.length() > 0);
    }

    @Test
    public void aThirdCloseOfTheReadHistoryTipHidesItUntilTomorrow() throws Exception {
        // The device's zone is one where it is midday now, when the first two closes hide the tip
        // for 8 hours.
        int offset = 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            ReadChannelHistoryView tip = new ReadChannelHistoryView(RuntimeEnvironment.getApplication());
            // The event makes the tip show for the channel "c-read".
            tip.onEventMainThread(new ChannelTipEvent("c-read", false));
            for (int i = 0; i < 3; i++) {
                tip.findViewById(R.id.read_history_close).performClick();
            }
            // After three closes, the stored expiry for c-read must equal the start of the next
            // day.
            assertEquals(TimeUtils.getNextDayTime(), ReadChannelHistoryPref.getInstance().getExpiredTime("c-read"));
        } finally {
            // setDefault(null) restores the JVM's own default zone, so the tests after this one
            // run in it again.
            TimeZone.setDefault(null);
        }
    }

    /** The screen the activity started next, of that class, shown: its window's view. */
    static View next(Activity from, Class<? extends Activity> screen) throws Exception {
        // The intent is taken off the queue, so the next call sees the screen started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the intent itself, so it gets the intent's extras, as on a
        // device.
        View view = Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView();
        settle();
        return view;
    }

    /** The launcher started with a push's payload, as the push opens the app: the screen it opens. */
    static View push(String payload, Class<? extends Activity> screen) throws Exception {
        // ACTION_MAIN with a "payload" extra and no launcher category.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("payload", payload);
        Activity launcher = Robolectric.buildActivity(UserGuideActivity.class, launch).setup().get();
        settle();
        // The home screen opens under the pushed page.
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return next(launcher, screen);
    }

    /** The card of the list row that shows text. */
    static Card card(View page, String text) {
        View row = row(page, text);
        RecyclerView list = (RecyclerView) row.getParent();
        // The adapter position of the row gives the Card held by NewsAdapter.
        return (Card) ((NewsAdapter) list.getAdapter()).getItem(list.getChildAdapterPosition(row));
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // At most 12 steps. Each step settles, agrees to any dialog that is showing, and builds
        // the activity that the current one started. The activities left behind are not destroyed.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // Only a showing dialog that has txv_right_btn is agreed to. Any other dialog is
                // left open.
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class to build is read from the intent's component name, and the intent is
                // passed on with its extras.
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        // Fails if 12 steps did not reach the home screen.
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        // The unchecked cast is sound after the assertion above.
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    static ChannelPagerFragment page(NavibarHomeActivity home, BottomTabType tab) {
        return (ChannelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_" + tab.getValue());
    }

    /** The view of the channel page shown. */
    static View currentPage(ChannelPagerFragment host) {
        // currentPage belongs to the pager adapter, so the host's adapter is cast to reach it.
        return ((ChannelPagerFragment.ChannelPagerAdapter) host.pagerAdapter).currentPage.getView();
    }

    /** Pulls the list down far enough to refresh it, as a finger does. */
    static void pull(View page) throws InterruptedException {
        for (View view : views(page)) {
            if (view instanceof RefreshLayout) {
                long t = SystemClock.uptimeMillis();
                // A drag from y=100 to y=700, 600 pixels, through one intermediate move, with 10
                // ms between events. If the page has no RefreshLayout, nothing is sent.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
                settle();
                return;
            }
        }
    }

    /** The page with its list scrolled until the row that shows text is laid out. */
    static View scrolledTo(View page, String text) {
        RecyclerView list = (RecyclerView) views(page).stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        // Scrolls one adapter position at a time, and stops as soon as the text is laid out or the
        // items run out.
        for (int i = 0; i < list.getAdapter().getItemCount() && !texts(page).contains(text); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    /** Clicks the text, or its nearest parent that takes clicks. */
    static void click(View root, String text) throws InterruptedException {
        View view = view(root, text);
        // Climbs to the nearest ancestor with a click listener. If no ancestor has one, the cast
        // or the call fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The settle after every click lets any server call the click started come back.
        settle();
    }

    /** The view that shows text. */
    static View view(View root, String text) {
        for (View view : views(root)) {
            // The first match in depth-first order wins. contentEquals compares any CharSequence,
            // styled text included.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        // The error lists the texts that are shown, to help find the mismatch.
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** The list row that shows text. */
    static View row(View root, String text) {
        View view = view(root, text);
        // Climbs to the RecyclerView's direct child, so getChildViewHolder and
        // getChildAdapterPosition can use it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        // Forty rounds of idle plus a 50 ms sleep, about 2 s of real time per call. The sleep
        // gives the network threads time, and the next idle runs their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        // A view that is not shown is skipped together with all of its children.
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
            // Empty texts are skipped. The others are listed in the same depth-first order as
            // views().
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
