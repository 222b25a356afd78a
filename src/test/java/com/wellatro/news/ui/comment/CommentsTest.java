/*
 * Exercises article comments through the UI and then checks the results by reading the server's
 * JSON endpoints. It uses NewsActivityTest's helpers to open articles, tap texts, follow started
 * activities, settle, sign in and read URLs. Before each test, the server is restarted and the
 * account reset. comment finds a comment by its text and detail fetches a comment with its
 * replies, so ids come from the server rather than from constants. One test binds a
 * profile-comment like view directly, with no screen.
 */
package com.wellatro.news.ui.comment;

import static com.wellatro.news.ui.newsmain.NewsActivityTest.find;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.follow;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.openArticle;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.read;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.server;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.settle;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.signIn;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.tap;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import server.ApiServer;
import unnamed.AdCardPresenter;
import unnamed.GlobalDataCache;
import unnamed.ProfileCommentWrapper;
import unnamed.ProfileLikeViewHolder;

/**
 * An article's comments, as a reader reaches them from the article page: the replies page, likes,
 * and, once signed in, writing, replying, reporting and deleting; the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    /**
     * A fresh server (the same port) for each test: what one test posts, the next does not see;
     * and no account signed in, whichever test ran before.
     */
    @Before
    public void restartServer() throws IOException {
        ApiServer.start(0);
        GlobalDataCache.getInstance().setAccount(new HipuAccount());
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aCommentOpensItsRepliesWhoseLikesAndReportsReachTheServer() throws Exception {
        NewsActivity news = openArticle("精选", "老街修缮后重新开放");
        // Tapping the count shows the comment list, and settle waits for it to load before the
        // comment text is tapped.
        news.findViewById(R.id.frame_comments_number).performClick();
        settle();
        tap(news.getWindow().getDecorView(), "小时候常在这条街买糖画。");
        Activity detail = follow(news);
        assertEquals(CommentDetailActivity.class, detail.getClass());
        View page = detail.getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("共2条回复", "路过的人", "老街坊")));

        // The id is looked up by text, so the test holds no fixed comment id.
        String id = comment("ct4", "小时候常在这条街买糖画。").getString("comment_id");
        tap(page, "赞");
        // The second reply in the server's detail must show one like, which proves the tap was
        // sent to the server.
        JSONObject liked = detail(id).getJSONArray("replies").getJSONObject(1);
        assertEquals(1, liked.getInt("like"));

        // The reply's text view may not handle long presses itself, so longPress climbs to the row
        // that does.
        longPress(find(page, "老街坊：还在，就在街口。"));
        choose("举报");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToSignInAndASignedInReaderCommentsRepliesAndDeletes() throws Exception {
        NewsActivity news = openArticle("精选", "周末书市开幕");
        news.findViewById(R.id.article_comment_box).performClick();
        // A guest's tap starts the light login screen, seen from the started intent, instead of
        // opening the comment box.
        Intent login = shadowOf(news).getNextStartedActivity();
        assertEquals(LightLoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        // The article is opened again after signIn, so the page is built with the signed-in
        // account.
        news = openArticle("精选", "周末书市开幕");
        news.findViewById(R.id.article_comment_box).performClick();
        write("书市人真多");
        // The new comment shows at once under the signed-in reader's name.
        assertTrue(texts(news.getWindow().getDecorView()).containsAll(Arrays.asList("读者小王", "书市人真多")));
        String id = comment("ct5", "书市人真多").getString("comment_id");

        tap(news.getWindow().getDecorView(), "书市人真多");
        write("我也去了");
        // The reply is the first reply the server lists for that comment.
        assertEquals("我也去了", detail(id).getJSONArray("replies").getJSONObject(0).getString("comment"));

        tap(news.getWindow().getDecorView(), "书市人真多");
        Activity detail = follow(news);
        longPress(find(detail.getWindow().getDecorView(), "读者小王：我也去了"));
        choose("删除");
        // After the delete, the server lists no replies for the comment.
        assertEquals(0, detail(id).getJSONArray("replies").length());
    }

    @Test
    public void theEmojiButtonsBoxSendsATappedEmotionAsItsText() throws Exception {
        signIn();
        NewsActivity news = openArticle("精选", "周末书市开幕");
        news.findViewById(R.id.comment_emoji).performClick();
        settle();
        EditText input = (EditText) ShadowAlertDialog.getLatestDialog().findViewById(R.id.comment_edit);
        input.setText("你好");
        // The cursor goes to offset 2, the end of the two-character text, so the tapped emotion is
        // added after it.
        input.setSelection(2);
        // The emotion grid is taken as the second child of the edit box's parent.
        GridView emotions = (GridView) ((ViewGroup) input.getParent()).getChildAt(1);
        emotions.performItemClick(null, 0, 0);
        tap(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "发送");
        // comment throws an AssertionError when no comment has this text, so this line is the
        // assertion.
        comment("ct5", "你好[微笑]");
    }

    @Test
    public void aProfileCommentLikeTheServerRefusesRaisesNoCount() throws Exception {
        ProfileComment comment = new ProfileComment();
        comment.docId = "ct4";
        // The comment id "c-gone" is one the server refuses to like, so the count of 3 must stay
        // the same after the click.
        comment.commentId = "c-gone";
        comment.doc_info = new ContentCard();
        comment.doc_info.id = "ct4";
        comment.likeCount = 3;
        ProfileCommentWrapper item = new ProfileCommentWrapper();
        item.setProfileComment(comment);
        TextWithLeftLottieImageView view = new TextWithLeftLottieImageView(RuntimeEnvironment.getApplication());
        new ProfileLikeViewHolder(view, false).bind(item, new AdCardPresenter(null, RuntimeEnvironment.getApplication()));
        view.performClick();
        settle();
        assertEquals(3, item.getLikeCount());
    }

    /** Types text in the comment box that is showing and sends it. */
    private static void write(String text) throws Exception {
        settle();
        ((EditText) ShadowAlertDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText(text);
        tap(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "发送");
    }

    /** A long press on the row that shows view, as a finger makes it. */
    private static void longPress(View view) {
        // performLongClick returns false when no view handles it, so the walk climbs through
        // parents until one does.
        while (!view.performLongClick()) {
            view = (View) view.getParent();
        }
    }

    /** Picks the item of the comment menu that is showing. */
    private static void choose(String title) throws Exception {
        // Only the latest popup menu is searched; an unmatched title clicks nothing, and the
        // failure then shows in the caller's later assertion.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                // The shadow's stored listener is called directly with the matching item, as a
                // menu selection would call it.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        settle();
    }

    /** The server's comment on docId with this text, as its latest comments list it. */
    private static JSONObject comment(String docId, String text) throws Exception {
        // Scans every comment the server returns for the document and returns the first whose text
        // matches exactly; otherwise the error lists all of them.
        JSONArray comments = new JSONObject(read(server() + "contents/comments-by-hot?docid=" + docId)).getJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            if (comments.getJSONObject(i).getString("comment").equals(text)) {
                return comments.getJSONObject(i);
            }
        }
        throw new AssertionError("no comment " + text + " in " + comments);
    }

    /** The server's comment with its replies. */
    private static JSONObject detail(String commentId) throws Exception {
        // Only the inner "comment" object is returned; callers read its "replies" array.
        return new JSONObject(read(server() + "interact/comment-detail?comment_id=" + commentId)).getJSONObject("comment");
    }

}
