package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import server.ApiServer;

/**
 * The 我的 tab and signing in, reached as a user reaches them: from the launcher to the home
 * screen, then by taps, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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
    public void profileTabShowsTheHeaderAndTheServersRows() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的");
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "设置", "手机号登录", "微信", "QQ", "微博", "收藏", "历史", "消息", "管理卡片", "我的服务", "下载管理")));
        // The message count the open-app log carried.
        assertTrue(shown.toString(), shown.contains("2"));

        app.tap("下载管理");
        assertEquals(DownloadManagerActivity.class, app.top().getClass());
    }

    @Test
    public void signInWithAnSmsCode() throws Exception {
        AccountDriver app = AccountDriver.start().tap("我的").tap("手机号登录");
        assertEquals(NormalLoginActivity.class, app.top().getClass());
        app.type(R.id.normal_login_mobile_edit, "13800000000").tap("获取验证码");
        List<String> codes = AccountDriver.smsCodes("13800000000");
        assertEquals(1, codes.size());

        // A wrong code is refused and the screen stays.
        app.type(R.id.normal_login_captcha_edit, codes.get(0).equals("000000") ? "111111" : "000000").tap("登录");
        assertEquals("验证码错误", AccountDriver.lastToast());
        assertFalse(app.top().isFinishing());
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());

        app.type(R.id.normal_login_captcha_edit, codes.get(0)).tap("登录");
        assertTrue(app.top().isFinishing());
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        assertFalse(account.isGuest());
        assertEquals("8613800000000", account.username);
        app.popFinished();
        assertEquals(NavibarHomeActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("用户0000"));
    }
}
