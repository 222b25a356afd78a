/*
 * Each test drives the app the way a user would, on Robolectric. It starts with
 * AccountDriver.start(), which signs off any earlier account and walks from the launcher to the
 * home screen, then taps shown texts and types into fields by id. ApiServer serves as the app's
 * backend in the same JVM. The class-level setup publishes its base URL, and each test starts a
 * new server and stops it afterwards. Assertions check the app through the top screen, the shown
 * texts, the latest toast and the account, and check the server through AccountDriver.call,
 * smsCodes and captchaText. A few tests start the server again mid-test so that the session the
 * app holds is no longer known to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditLocationActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.management.NaviProfileCardManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/**
 * The 我的 tab and signing in, reached as a user reaches them: from the launcher to the home
 * screen, then by taps, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The app reads the server's address as it is created, before a test's own setup. */
    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        // AccountDriver.call prefixes this property to every path it requests, so the paths used
        // in the tests, such as "sms/inbox?mobile=…", are relative to /Website/.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    /** A fresh server (on the same port) for each test: the server keeps accounts and sessions. */
    @Before
    public void restartServer() throws IOException {
        ApiServer.start(0);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void profileTabShowsTheHeaderAndTheServersRows() throws Exception {
        // start() registers a null account first, so the 我的 tab shows a guest's header, which
        // offers the 手机号登录 and third-party login choices checked below.
        AccountDriver app = AccountDriver.start().tap("我的");
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "设置", "手机号登录", "微信", "QQ", "微博", "收藏", "历史", "消息", "管理卡片", "我的服务", "下载管理")));
        // The message count the open-app log carried.
        assertTrue(shown.toString(), shown.contains("2"));

        // tap() follows the activity the app started onto the driver's stack, so top() is now the
        // download screen rather than the home screen.
        app.tap("下载管理");
        assertEquals(DownloadManagerActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("暂无下载的应用"));
    }

    @Test
    public void purchaseRecordsAskTheServerAndOfferTheRadioWhenEmpty() throws Exception {
        // The purchase screen fills in from the server's answer, so it shows the empty-state text
        // only after the driver's settle() loop has let that call come back.
        AccountDriver app = AccountDriver.start().tap("我的").tap("已购内容");
        assertEquals(PurchaseRecordActivity.class, app.top().getClass());
        // Nothing bought (the billing stand-in leaves orders unpaid): the radio channel is offered.
        assertTrue(app.texts().toString(), app.texts().contains("还没有购买记录"));
        app.tap("去电台看看");
        assertEquals(SingleNormalChannelPageActivity.class, app.top().getClass());
    }

    @Test
    public void signInWithAnSmsCode() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("手机号登录");
        assertEquals(NormalLoginActivity.class, app.top().getClass());
        // type() sets the field's text directly. Tapping 获取验证码 makes the server record a code in
        // this number's inbox. Because the server is new for each test, the inbox holds exactly
        // one code.
        app.type(R.id.normal_login_mobile_edit, "13800000000").tap("获取验证码");
        List<String> codes = AccountDriver.smsCodes("13800000000");
        assertEquals(1, codes.size());

        // A wrong code is refused and the screen stays.
        app.type(R.id.normal_login_captcha_edit, codes.get(0).equals("000000") ? "111111" : "000000").tap("登录");
        // The wrong code on the line above always differs from the real one: it is 000000, or
        // 111111 when the real code is 000000. The refusal reaches the user only as this toast.
        assertEquals("验证码错误", AccountDriver.lastToast());
        assertFalse(app.top().isFinishing());
        // A refused code leaves the cached account a guest, so nothing is signed in halfway.
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());

        app.type(R.id.normal_login_captcha_edit, codes.get(0)).tap("登录");
        // tap() does not pop finished screens, so the finishing login screen stays on top until
        // popFinished() below brings the home screen back.
        assertTrue(app.top().isFinishing());
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        assertFalse(account.isGuest());
        // The username is the mobile number with 86 in front: 13800000000 becomes 8613800000000.
        // The header nickname is 用户 plus the number's last four digits, so it is 用户0000 here and
        // 用户0012 for 13800000012.
        assertEquals("8613800000000", account.username);
        app.popFinished();
        assertEquals(NavibarHomeActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("用户0000"));
    }

    @Test
    public void theLoginTurnedMidwayStillTellsTheCallerOfTheSignIn() throws Exception {
        AccountDriver app = AccountDriver.start();
        List<String> heard = new java.util.ArrayList<>();
        // The login is launched straight from AccountManager, as a caller in the app would, with
        // the caller(heard) listener. follow() then pushes the started login screen onto the
        // driver's stack.
        ModuleRegistry.get(AccountManager.class).launchNormalLoginWithListener(app.top(), AccountDriver.caller(heard), -1, NormalLoginPosition.UNKNOW);
        app.follow();
        // recreate() rebuilds the login screen before anything is typed. The listener registered
        // before the rebuild must still get exactly one "result" when the rebuilt screen signs in.
        app.recreate().type(R.id.normal_login_mobile_edit, "13800000004").tap("获取验证码");
        app.type(R.id.normal_login_captcha_edit, AccountDriver.smsCodes("13800000004").get(0)).tap("登录");
        assertTrue(app.top().isFinishing());
        assertEquals(Arrays.asList("result"), heard);
    }

    @Test
    public void theXiaomiLoginRebuiltFromItsStateKeepsTheNickname() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("手机号登录");
        android.os.Bundle state = new android.os.Bundle();
        state.putString("third_party_token", "xiaomi-token");
        state.putString("third_party_nickname", "小米用户");
        // The handler is built on the login screen now on top. The bundle carries the token and
        // nickname under the keys that onPageReady reads, and settle() lets the resulting sign-in
        // come back from the server.
        new XiaomiLoginHandler(app.top()).onPageReady(state);
        AccountDriver.settle();
        assertEquals("小米用户", ModuleRegistry.get(AccountManager.class).getAccount().nickname);
    }

    @Test
    public void arrangingTheProfileCardsHidesOne() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的");
        // profileCards scrolls the list to its last row first, because texts() skips views that
        // aren't shown and the lower cards are only laid out once they are scrolled to.
        assertTrue(app.texts().toString(), profileCards(app).contains("我的书架"));
        app.tap("管理卡片");
        assertEquals(NaviProfileCardManagementActivity.class, app.top().getClass());
        // The 我的书架 row's button moves it to the hidden cards.
        android.view.View row = (android.view.View) app.view("我的书架").getParent();
        row.findViewById(R.id.add_or_detach).performClick();
        AccountDriver.settle();
        List<String> shown = app.texts();
        // Hidden cards are listed under the 未显示的卡片 heading, so the card must come after it. If the
        // card were missing, indexOf would give -1 and the check would fail.
        assertTrue(shown.toString(), shown.indexOf("我的书架") > shown.indexOf("未显示的卡片"));
        // Saving finishes the management screen. popFinished() then resumes the home screen, which
        // must rebuild its card list without 我的书架.
        app.tap("保存");
        app.popFinished();
        assertEquals(NavibarHomeActivity.class, app.top().getClass());
        List<String> cards = profileCards(app);
        assertFalse(cards.toString(), cards.contains("我的书架"));
        assertTrue(cards.contains("我的服务"));
    }

    @Test
    public void theProfileTabsViewMadeAgainShowsItsRowsAgain() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的");
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager();
        android.support.v4.app.Fragment profile = null;
        for (android.support.v4.app.Fragment fragment : fragments.getFragments()) {
            // The loop keeps the last NaviProfileFragment among the activity's fragments, so
            // profile is the 我的 tab's page.
            profile = fragment instanceof NaviProfileFragment ? fragment : profile;
        }
        // Its view is destroyed and made again while the page itself stays.
        fragments.beginTransaction().detach(profile).commitNow();
        // commitNow runs each transaction at once, so the detach has destroyed the view before the
        // attach creates it again.
        fragments.beginTransaction().attach(profile).commitNow();
        AccountDriver.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("管理卡片", "我的服务")));
    }

    /** The texts of the 我的 tab down to its last card. */
    private static List<String> profileCards(AccountDriver app) throws Exception {
        // The tab's cards live in this RecyclerView, and the adapter's count gives the index of
        // the last card to scroll to.
        android.support.v7.widget.RecyclerView list = app.top().findViewById(R.id.profile_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccountDriver.settle();
        List<String> texts = app.texts();
        // The list is scrolled back to the top so that later taps on header texts such as 管理卡片
        // still find shown views.
        list.scrollToPosition(0);
        AccountDriver.settle();
        return texts;
    }

    @Test
    public void quickLoginAsksForTheImageCaptchaBeforeASecondCode() throws Exception {
        AccountDriver app = AccountDriver.start();
        // Quick login is launched with no listener and request code 0, then follow() pushes it as
        // the top screen.
        ModuleRegistry.get(AccountManager.class).launchLightLogin(app.top(), null, 0, NormalLoginPosition.UNKNOW);
        app.follow();
        assertEquals(LightLoginActivity.class, app.top().getClass());
        // Getting a code and then tapping the captcha button asks for a second code while the
        // first is unused, and that request makes the server demand the image captcha.
        app.type(R.id.mobile_edit, "13800000008").tap("获取验证码");
        app.tapId(R.id.getCaptchaTextView);
        // The first code is still unused: the server asks for the picture's text first.
        app.type(R.id.image_captcha_value, "0000").tap("确定");
        // A wrong picture text shows this error inside the dialog. texts() reads the showing
        // dialog rather than the screen.
        assertTrue(app.texts().toString(), app.texts().contains("图片验证码错误，请重新输入"));
        // captchaText asks the server, with the app's own cookie, what it drew for this session,
        // so the answer matches the picture the app shows.
        app.type(R.id.image_captcha_value, AccountDriver.captchaText()).tap("确定");
        List<String> codes = AccountDriver.smsCodes("13800000008");
        // The inbox now holds the first code and the one sent after the captcha. Codes are listed
        // newest last, so get(1) is the code to use.
        assertEquals(2, codes.size());
        app.type(R.id.captcha_edit, codes.get(1)).tapId(R.id.btnLogin);
        assertTrue(app.top().isFinishing());
        assertEquals("8613800000008", GlobalDataCache.getInstance().getAccount().username);
    }

    @Test
    public void theQuickLoginTurnedMidwayStillTellsTheCallerOfTheSignIn() throws Exception {
        AccountDriver app = AccountDriver.start();
        List<String> heard = new java.util.ArrayList<>();
        ModuleRegistry.get(AccountManager.class).launchLightLogin(app.top(), AccountDriver.caller(heard), 0, NormalLoginPosition.UNKNOW);
        app.follow();
        // As with the normal login, the quick login is rebuilt before any typing, and its listener
        // must still hear exactly one "result".
        app.recreate().type(R.id.mobile_edit, "13800000005").tap("获取验证码");
        app.type(R.id.captcha_edit, AccountDriver.smsCodes("13800000005").get(0)).tapId(R.id.btnLogin);
        assertTrue(app.top().isFinishing());
        assertEquals(Arrays.asList("result"), heard);
    }

    @Test
    public void theMobileLoginTurnedMidwayShowsOneFormThatSignsIn() throws Exception {
        AccountDriver app = AccountDriver.start();
        ModuleRegistry.get(AccountManager.class).launchMobileLogin(app.top(), null, -1, NormalLoginPosition.UNKNOW);
        app.follow();
        // The number is typed before recreate(), so the form that comes back must still hold it.
        app.type(R.id.mobile_edit, "13800000006").recreate();
        // One form, still holding the number typed before the turn.
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), "获取验证码"));
        app.tap("获取验证码").tapId(R.id.getCaptchaTextView);
        // Turned again while the image captcha asked for by a second code is up.
        app.recreate().type(R.id.image_captcha_value, AccountDriver.captchaText()).tap("确定");
        // get(1) is the code sent after the image captcha, the newest of the two in the inbox.
        app.type(R.id.captcha_edit, AccountDriver.smsCodes("13800000006").get(1)).tapId(R.id.login_button);
        assertTrue(app.top().isFinishing());
        assertEquals("8613800000006", GlobalDataCache.getInstance().getAccount().username);
    }

    @Test
    public void anOlderMobileLoginClosingAfterANewLaunchLeavesTheNewCallerItsHandler() throws Exception {
        AccountDriver app = AccountDriver.start();
        List<String> heard = new java.util.ArrayList<>();
        // This login screen is built outside the driver, so it is not on its stack. It stands in
        // for an earlier launch whose screen is still alive.
        org.robolectric.android.controller.ActivityController<MobileLoginActivity> older = org.robolectric.Robolectric.buildActivity(MobileLoginActivity.class).setup();
        ModuleRegistry.get(AccountManager.class).launchMobileLogin(app.top(), AccountDriver.caller(heard), -1, NormalLoginPosition.UNKNOW);
        app.follow();
        // The older screen is destroyed only after the new launch has registered its handler. The
        // new screen's back must still reach that handler, giving exactly one "dismiss".
        older.pause().stop().destroy();
        app.back();
        assertEquals(Arrays.asList("dismiss"), heard);
    }

    @Test
    public void anExpiredSessionSignsInAgainWithTheSavedPassword() throws Exception {
        // quit() closes every screen as a process end would. The signed-in account and its saved
        // password stay with the app.
        AccountDriver.start().signInWithPassword("13800000001", "123456").quit();
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // The server starts again: the session is gone, and the app's next call is told so (33).
        ApiServer.start(0);
        // launch(), unlike start(), keeps the account the app holds, so the first calls go out
        // with the old cookie.
        AccountDriver.launch();
        String renewed = ModuleRegistry.get(AccountManager.class).getCookie();
        // A new cookie shows that the app signed in again after the server rejected its old
        // session.
        assertFalse(cookie.equals(renewed));
        // Code 0 from a call made with the renewed cookie shows that the server accepts the new
        // session.
        assertEquals(0, AccountDriver.call("user/block?op=blocklist", renewed).getInt("code"));
        assertEquals("8613800000001", GlobalDataCache.getInstance().getAccount().username);
    }

    @Test
    public void anExpiredSessionWithoutAPasswordAsksToSignIn() throws Exception {
        // An account signed in by SMS code has no saved password, so the app can't renew the
        // session by itself after the restart.
        AccountDriver.start().signInWithSms("13800000010").quit();
        ApiServer.start(0);
        AccountDriver app = AccountDriver.launch();
        // waitFor runs up to 8 rounds of settle, follow and popFinished until the login screen is
        // on top, then returns whatever screen is on top.
        assertEquals(NormalLoginActivity.class, app.waitFor(NormalLoginActivity.class).getClass());
    }

    @Test
    public void aSignedInUserChecksInOnceADayForCoins() throws Exception {
        // signInWithSms leaves the driver back on the 我的 tab, whose header shows the new account's
        // 0金币.
        AccountDriver app = AccountDriver.start().signInWithSms("13800000011");
        assertTrue(app.texts().toString(), app.texts().contains("0金币"));
        app.tap("签到");
        assertEquals("今日签到成功，积分+10", AccountDriver.lastToast());
        // The header shows the coins the server added at once.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("已签到", "10金币")));
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // A second check-in on the same day, sent straight to the server with the app's cookie,
        // must be answered with code 162.
        assertEquals(162, AccountDriver.call("user/check-in", cookie).getInt("code"));
    }

    @Test
    public void editingTheNicknameSavesItOnTheServer() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000012");
        // As the message list's "complete your profile" notice opens it.
        EditProfilePageActivity.launch(app.top());
        app.follow();
        app.tap("昵称");
        ((android.widget.EditText) app.view("用户0012")).setText("新名字");
        app.tap("保存");
        app.popFinished();
        assertEquals(EditProfilePageActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("新名字"));
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // The server's own record of the account, read back with the same cookie, must hold the
        // saved nickname.
        assertEquals("新名字", AccountDriver.call("user/login?username=8613800000012", cookie).getString("nickname"));
    }

    @Test
    public void theUsersOwnProfilePageOpensFromTheHeader() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000013").tap("用户0013");
        assertEquals(ProfileFeedActivityV2.class, app.top().getClass());
        // Nothing written yet: the page says so.
        assertTrue(app.texts().toString(), app.texts().contains("暂无内容"));
    }

    @Test
    public void theFollowedUsersAreListedFromTheHeaderAndOpenTheirProfiles() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithPassword("13800000001", "123456");
        // A UGC author followed through the call the authors' follow buttons make (no tap reaches one
        // now); the header counts the follow.
        FollowRepositoryImpl.getInstance().follow("utk_xiaocheng", null).subscribe();
        // Leaving the 我的 tab and returning makes the header load the follow count again.
        app.tap("首页").tap("我的");
        // indexOfSubList requires the texts "1" and "关注" to appear side by side in that order,
        // which is how the header shows the count.
        assertTrue(app.texts().toString(), java.util.Collections.indexOfSubList(app.texts(), java.util.Arrays.asList("1", "关注")) >= 0);
        app.tap("关注");
        assertEquals(UserFriendActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("关注", "小橙")));
        app.tap("小橙");
        assertEquals(ProfileFeedActivityV2.class, app.top().getClass());
    }

    @Test
    public void anArticleFavoritedShowsInTheFavoritesListAndIsRemovedThere() throws Exception {
        // The article title is found as a shown text on the home feed, and tapping it opens the
        // article.
        AccountDriver app = AccountDriver.start().signInWithSms("13800000014").tap("首页").tap("城市公园新增夜间开放时段");
        app.tapId(R.id.button_favorite);
        // The first favorite also offers the login tip: back to the article, then home.
        while (!(app.top() instanceof NavibarHomeActivity)) {
            app.back();
        }
        app.tap("我的").tap("收藏");
        assertEquals(FavoritesListActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("城市公园新增夜间开放时段"));

        app.tap("编辑");
        // The ListView is the first child of the favorites container. In edit mode, clicking row 0
        // removes that favorite.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) app.top().findViewById(R.id.frag_db_list)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AccountDriver.settle();
        assertFalse(app.texts().toString(), app.texts().contains("城市公园新增夜间开放时段"));
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // An empty like list on the server shows that the removal reached the server and did not
        // just change the screen.
        assertEquals(0, AccountDriver.call("interact/get-like?cstart=0&cend=30", cookie).getJSONArray("result").length());
    }

    @Test
    public void readingHistoryListsTheArticlesRead() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("历史");
        assertEquals(HistoryActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("还没看过文章哦"));
        // back() returns to the 我的 tab. Opening the article and backing out of it is what records
        // it in the history.
        app.back().tap("首页").tap("城市公园新增夜间开放时段").back();
        app.tap("我的").tap("历史");
        assertTrue(app.texts().toString(), app.texts().contains("城市公园新增夜间开放时段"));
    }

    @Test
    public void theProfileCityIsPickedFromTheCityList() throws Exception {
        AccountDriver app = AccountDriver.start();
        EditProfilePageActivity.launch(app.top());
        app.follow();
        app.tap("城市");
        assertEquals(EditLocationActivity.class, app.top().getClass());
        // The bundled city list (assets/city.db), under its letters; the search narrows it.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("B", "北京", "C", "成都")));
        // Typing into the search field filters the list, and settle() lets the filtered list lay
        // out before its texts are read.
        app.type(R.id.edt_search, "上");
        AccountDriver.settle();
        assertTrue(app.texts().toString(), app.texts().contains("上海") && !app.texts().contains("北京"));
        app.tap("上海");
        app.popFinished();
        assertEquals(EditProfilePageActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("上海"));
        // The chosen city is also stored on the cached account, not only shown on the profile
        // page.
        assertEquals("上海", GlobalDataCache.getInstance().getAccount().location);
    }

    @Test
    public void followedAccountsAreListedWithTheShortcutsAndUnfollowedThere() throws Exception {
        // A we-media author followed from the 社区 channel's row.
        AccountDriver app = AccountDriver.start().tap("社区").tap("关注").tap("我的").tap("我的关注");
        assertEquals(MyFollowedActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("书架", "阿青说", "已关注")));
        // Unfollowing turns the row's button back to 关注 at once. Reopening the list with back and
        // 我的关注 loads it again without the author.
        app.tap("已关注");
        assertTrue(app.texts().toString(), app.texts().contains("关注"));
        app.back().tap("我的关注");
        assertFalse(app.texts().toString(), app.texts().contains("阿青说"));
        app.tap("书架");
        assertEquals(BookShelfActivity.class, app.top().getClass());
    }

    @Test
    public void feedbackIsSentAndListedFromTheServer() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的");
        android.support.v7.widget.RecyclerView list = app.top().findViewById(R.id.profile_recycler);
        // 意见反馈 is near the end of the card list, so the list is scrolled there first. Otherwise
        // its row isn't shown and tap() can't find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccountDriver.settle();
        app.tap("意见反馈");
        assertEquals(FeedbackMessageActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("还没有反馈消息"));
        app.type(R.id.feedback_input, "频道加载有点慢").tap("发送");
        // Reopening the feedback screen loads its list again, and the sent text must come back in
        // it.
        app.back().tap("意见反馈");
        assertTrue(app.texts().toString(), app.texts().toString().contains("频道加载有点慢"));
    }
}
