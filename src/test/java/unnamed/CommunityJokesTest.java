package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import server.ApiServer;

/**
 * The community's jobs behind the 我的 page and the login: publishing a joke from the joke title
 * row and the list of the user's jokes, applying for a we-media account, the message center's
 * grouped likes (a class of its own: the login stays in the app's statics).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJokesTest {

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
    public void jokeTitleRowLogsInPublishesAJokeAndListsTheUsersJokes() throws Exception {
        AccountDriver app = start().tap("社区").tap("发段子");
        assertEquals(LightLoginActivity.class, app.top().getClass());
        app.type(R.id.mobile_edit, "13800000001").tap("获取验证码");
        app.type(R.id.captcha_edit, AccountDriver.smsCodes("13800000001").get(0));
        app.top().findViewById(R.id.btnLogin).performClick();
        AccountDriver.settle();
        app.popFinished();
        app.follow();
        assertEquals(JokePublishActivity.class, app.top().getClass());
        app.type(R.id.edit_jokepublish_content, "我发的段子").tap("发布");
        assertTrue(app.top().isFinishing());
        app.popFinished();

        app.tap("社区").tap("我的发布");
        assertEquals(UGCActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("我发的段子"));

        // In edit mode a tap selects the joke (the page stays), and 删除 deletes it, after asking.
        app.tap("管理").tap("我发的段子");
        assertEquals(UGCActivity.class, app.top().getClass());
        app.tap("删除").tap("确定");
        assertEquals("删除成功", AccountDriver.lastToast());
        assertFalse(app.texts().toString(), app.texts().contains("我发的段子"));
        String userId = String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
        assertEquals(0, AccountDriver.call("channel/news-list-for-profile?category=joke&ugc_id=" + userId, null)
                .getJSONArray("result").length());
    }


    @Test
    public void myWeMediaLineLogsInAndOpensTheServedApplyPage() throws Exception {
        AccountDriver app = start().tap("我的");
        // The line is at the end of the 我的 page's list.
        View page = app.top().getWindow().getDecorView();
        RecyclerView lines = (RecyclerView) CommunityPublishTest.find(page, "我的服务").getParent().getParent();
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        AccountDriver.settle();
        app.tap("我的号");
        // A guest signs in first (the other test of this class may have signed in already); the
        // apply page opens after.
        if (app.top() instanceof NormalLoginActivity) {
            app.type(R.id.normal_login_mobile_edit, "13700000002").tap("获取验证码");
            app.type(R.id.normal_login_captcha_edit, AccountDriver.smsCodes("13700000002").get(0)).tap("登录");
            app.popFinished();
            app.follow();
        }
        assertEquals(WmPublishWebActivity.class, app.top().getClass());
        String url = app.top().getIntent().getStringExtra("url");
        assertTrue(url, url.contains("/files/community/wemedia-apply.html?sid="));
    }

    @Test
    public void messageCenterGroupsTheLikesOfAPostAndListsTheirUsers() throws Exception {
        AccountDriver app = start().tap("我的").tap("消息");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "阿青", "等1人赞了你", "赞了你发布的内容：这张图看了三遍才明白。")));
        app.tap("等1人赞了你");
        assertEquals(NestedUserActivity.class, app.top().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("阿青", "小橙")));
    }

    /** The home screen, without the message tip the open-app log's message count shows over it. */
    private static AccountDriver start() throws Exception {
        AccountDriver app = AccountDriver.start();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return app;
    }
}
