/*
 * Walks settings and account-security flows through AccountDriver's tap, type, back and recreate
 * steps, reading the SMS codes and captcha text the local server issued. Each test gets a fresh
 * server, and some tests sign in by SMS first. Several tests check server state afterwards through
 * AccountDriver.call, using the session cookie read from AccountManager. In the code flows, the
 * number (and the captcha where asked) must be entered before the next step, and smsCodes reads
 * the codes in the order they were sent, so later codes for the same number are at higher indexes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.AboutActivity;
import com.wellatro.news.ui.settings.AppRecommendationActivity;
import com.wellatro.news.ui.settings.UserQrActivity;
import com.wellatro.news.ui.settings.BindMobileActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.MobileResetPasswordActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;
import com.wellatro.news.ui.settings.clearAccount.ClearAccountActivity;
import com.wellatro.news.ui.settings.clearAccount.WemediaClearAccountActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import server.ApiServer;

/**
 * Settings and account security, reached from the 我的 tab as a user reaches them, with the server
 * stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The app reads the server's address as it is created, before a test's own setup. */
    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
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
    public void settingsListsItsRowsAndAboutShowsTheVersion() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置");
        assertEquals(SettingsActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "账号与安全", "屏蔽管理", "绑定社交账号", "推荐给好友", "关于")));
        app.tap("关于");
        assertEquals(AboutActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("版本 2.4.8.0"));
    }

    @Test
    public void aGuestBindsAMobileWithTheImageAndSmsCodes() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置").tap("账号与安全").tap("绑定手机号");
        // The number and captcha text must be in place before the next step, which has the server
        // send the SMS code read below.
        app.type(R.id.mobile_bind_mobile_edit, "13800000002")
                .type(R.id.mobile_bind_captcha_edit, AccountDriver.captchaText()).tap("下一步");
        List<String> codes = AccountDriver.smsCodes("13800000002");
        // Exactly one code was sent to this number, so get(0) is that code.
        assertEquals(1, codes.size());
        app.type(R.id.mobile_bind_code_edit, codes.get(0)).tap("提交");
        app.popFinished();
        assertEquals(BindMobileActivity.class, app.top().getClass());
        // The bind screen shows the number masked, keeping the first three and last four digits:
        // 13800000002 becomes 138****0002.
        assertTrue(app.texts().toString(), app.texts().contains("138****0002"));
    }

    @Test
    public void theBackKeyOnTheSmsCodeStepReturnsToTheMobileStep() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置").tap("账号与安全").tap("绑定手机号");
        app.type(R.id.mobile_bind_mobile_edit, "13800000003")
                .type(R.id.mobile_bind_captcha_edit, AccountDriver.captchaText()).tap("下一步");
        assertTrue(app.top().findViewById(R.id.mobile_bind_code_edit) != null);
        app.back();
        // Back on the code step returns to the mobile step, where the mobile field is found again.
        assertTrue(app.texts().toString(), app.top().findViewById(R.id.mobile_bind_mobile_edit) != null);
    }

    @Test
    public void aSignedInUserChangesTheBoundMobile() throws Exception {
        // The signed-in account's bound number is shown masked, 138****0004, and tapping it opens
        // the change screen.
        AccountDriver app = AccountDriver.start().signInWithSms("13800000004").tap("设置").tap("账号与安全").tap("138****0004");
        assertEquals(ChangeBindMobileActivity.class, app.top().getClass());
        app.type(R.id.old_edt_bind_mobile, "13800000004").type(R.id.new_edt_bind_mobile, "13800000006")
                .type(R.id.edit_captcha, AccountDriver.captchaText()).tap("下一步");
        // The code is sent to the new number, 13800000006, so it is read from that number's codes.
        app.type(R.id.code, AccountDriver.smsCodes("13800000006").get(0)).tap("完成");
        app.popFinished();
        assertEquals(BindMobileActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("138****0006"));
    }

    @Test
    public void deletingTheAccountEndsItOnTheServerAndStartsOver() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000005").tap("设置").tap("账号与安全").tap("注销账号");
        assertEquals(ClearAccountActivity.class, app.top().getClass());
        // The cookie is read before deletion so the server can be asked afterwards with the old
        // session.
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // Tap order: the consent text, the clear_account button, then the confirmation.
        app.tap("我已阅读并同意以上注销须知").tapId(R.id.clear_account).tap("确定注销");
        // Signed off: the launcher starts over as a new guest.
        assertEquals(AccountDriver.lastToast(), NavibarHomeActivity.class, app.waitFor(NavibarHomeActivity.class).getClass());
        // The app now holds a guest account.
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());
        // The blocklist call with the cookie from before deletion must now answer code 33.
        assertEquals(33, AccountDriver.call("user/block?op=blocklist", cookie).getInt("code"));
    }

    @Test
    public void aFailedDeletionTellsItAndClosesTheLoadingDialog() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000008").tap("设置").tap("账号与安全").tap("注销账号");
        // Stopping the server before the confirmation makes the deletion request fail.
        ApiServer.stop();
        app.tap("我已阅读并同意以上注销须知").tapId(R.id.clear_account).tap("确定注销");
        assertEquals("操作失败，请稍后重试", AccountDriver.lastToast());
        // The latest dialog, the loading one, must be dismissed after the failure.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMobileStepLeadsToTheSmsCodeStepAfterARotation() throws Exception {
        // Rotating on the mobile step before typing checks that the step's handling survives
        // recreation.
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置").tap("账号与安全").tap("绑定手机号").recreate();
        app.type(R.id.mobile_bind_mobile_edit, "13800000009")
                .type(R.id.mobile_bind_captcha_edit, AccountDriver.captchaText()).tap("下一步");
        assertTrue(app.top().findViewById(R.id.mobile_bind_code_edit) != null);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000007");
        app.tap("设置").tap("账号与安全").tap("修改密码");
        assertEquals(MobileResetPasswordActivity.class, app.top().getClass());
        app.type(R.id.reset_password_mobile_edit, "13800000007").tap("获取验证码");
        // get(1): signing in by SMS already sent the first code to this number, so the reset code
        // is the second.
        app.type(R.id.reset_password_code_edit, AccountDriver.smsCodes("13800000007").get(1))
                .type(R.id.reset_password_new_password_edit, "abcdef").tap("提交");
        assertEquals("密码已重置，请重新登录", AccountDriver.lastToast());
        // The credit is HashUtil.hash of the number with the 86 prefix and the new password;
        // logging in with it must answer code 0.
        String credit = HashUtil.hash("8613800000007", "abcdef");
        assertEquals(0, AccountDriver.call("user/login?username=8613800000007&credit=" + credit, null).getInt("code"));
    }

    @Test
    public void aWeMediaAccountVerifiesItsMobileToSignInThenChangesIt() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("手机号登录").tap("密码登录");
        app.type(R.id.normal_login_account_edit, "13900000000").type(R.id.normal_login_password_edit, "123456").tap("登录");
        // The server asks a we-media account to verify its mobile (code 247).
        assertEquals(WeMediaMobileVerifyActivity.class, app.waitFor(WeMediaMobileVerifyActivity.class).getClass());
        assertTrue(app.texts().toString(), app.texts().contains("为了账号安全，号主账号请用手机号验证后登录"));
        app.tap("用手机号验证登录");
        assertEquals(MobileLoginActivity.class, app.top().getClass());
        app.type(R.id.mobile_edit, "13900000000").tap("获取验证码");
        // The first code sent to 13900000000 completes the login.
        app.type(R.id.captcha_edit, AccountDriver.smsCodes("13900000000").get(0)).tapId(R.id.login_button);
        app.popFinished();
        assertTrue(GlobalDataCache.getInstance().getAccount().isWemedia());

        // Back from the login screen the verification started from.
        app.back().tap("设置").tap("账号与安全").tap("139****0000");
        assertEquals(WeMediaChangeMobileActivity.class, app.top().getClass());
        app.type(R.id.login_mobile, "13900000000").tap("获取验证码");
        // get(1): the login above used this number's first code.
        app.type(R.id.captcha, AccountDriver.smsCodes("13900000000").get(1)).tap("下一步");
        // Then comes the new number with the captcha text, and the new number's first code.
        app.type(R.id.login_mobile, "13900000009").type(R.id.edit_captcha, AccountDriver.captchaText()).tap("下一步");
        app.type(R.id.captcha, AccountDriver.smsCodes("13900000009").get(0)).tap("完成");
        assertEquals("手机号绑定成功", AccountDriver.lastToast());
        app.popFinished();
        assertTrue(app.texts().toString(), app.texts().contains("139****0009"));

        // A we-media account is deleted elsewhere: the page only tells how.
        app.tap("注销账号");
        assertEquals(WemediaClearAccountActivity.class, app.top().getClass());
        // The button only closes the page.
        app.tap("我知道了");
        assertTrue(app.top().isFinishing());
    }

    @Test
    public void theWeMediaVerifyTurnedMidwayStillLeadsToALoginThatTellsTheCaller() throws Exception {
        AccountDriver app = AccountDriver.start();
        List<String> heard = new java.util.ArrayList<>();
        // The verify screen is launched directly with a caller that records into heard.
        WeMediaMobileVerifyActivity.launch(app.top(), "为了账号安全，号主账号请用手机号验证后登录", AccountDriver.caller(heard));
        app.follow();
        // Recreating before the tap checks that the caller survives a rotation.
        app.recreate().tap("用手机号验证登录");
        assertEquals(MobileLoginActivity.class, app.top().getClass());
        app.type(R.id.mobile_edit, "13900000000").tap("获取验证码");
        app.type(R.id.captcha_edit, AccountDriver.smsCodes("13900000000").get(0)).tapId(R.id.login_button);
        // After the login, the caller has heard exactly one result.
        assertEquals(java.util.Arrays.asList("result"), heard);
    }

    @Test
    public void blockManagementListsADislikedKeywordAndUnblocksIt() throws Exception {
        AccountDriver app = AccountDriver.start();
        String cookie = ModuleRegistry.get(AccountManager.class).getCookie();
        // As a card's dislike menu sends it, with the keyword picked as the reason.
        AccountDriver.call("interact/dislike-news?docid=d1001&reason_id=k101&reason_text=" + java.net.URLEncoder.encode("夜游", "UTF-8"), cookie);
        app.tap("我的").tap("设置").tap("屏蔽管理").tap("关键词");
        assertTrue(app.texts().toString(), app.texts().contains("夜游"));
        app.tap("取消屏蔽");
        assertEquals("已取消屏蔽", AccountDriver.lastToast());
        // Leaving the page sends the changes.
        app.back();
        org.json.JSONObject lists = AccountDriver.call("interact/dislike-list", cookie).getJSONObject("result");
        // The changes are sent after leaving, so the list is fetched up to 20 more times, settling
        // in between, until channel_list is empty.
        for (int i = 0; i < 20 && lists.getJSONArray("channel_list").length() > 0; i++) {
            AccountDriver.settle();
            lists = AccountDriver.call("interact/dislike-list", cookie).getJSONObject("result");
        }
        assertEquals(0, lists.getJSONArray("channel_list").length());
    }

    @Test
    public void theQrCodeRowShowsTheUsersCode() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置").tap("我的二维码");
        assertEquals(UserQrActivity.class, app.top().getClass());
        android.widget.ImageView code = app.top().findViewById(R.id.user_qrcode);
        // A BitmapDrawable shows that the code was drawn into a bitmap and set on the view.
        assertTrue(code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void recommendedAppsAreListedFromTheServerAndOpenTheirLink() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("设置").tap("精品应用");
        assertEquals(AppRecommendationActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("轻记事", "天气通")));
        app.tap("轻记事");
        // Tapping the app's row starts an ACTION_VIEW intent whose data ends with that app's page
        // path.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(app.top()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/files/account/app-notes.html"));
    }
}
