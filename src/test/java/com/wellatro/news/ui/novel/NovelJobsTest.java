/*
 * Drives the novel flows from the launcher against a local ApiServer started once for the class. A
 * novel card in channel c401 opens its book through the shelf activity into the text browser.
 * Buying the remaining chapters then leads to the cashier. There, a guest's payment goes to login,
 * and after signIn the guest's order is refused. A fresh order reaches a payment that fails, and
 * leaving the cashier ends in a not-finished toast. A second test adds a book from its info page
 * and deletes it again in the shelf's manage mode.
 */
package com.wellatro.news.ui.novel;

import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.click;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.follow;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.reachHome;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.settle;
import static com.wellatro.news.ui.newslist.newstructure.comic.ComicJobsTest.texts;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.payfm.CashierActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import server.ApiServer;

/**
 * A novel card opens its book in the reader, whose chapters still to buy go to the cashier and stay
 * unpaid; the app's own book shelf and book info pages.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelJobsTest {

    /**
     * Runs once before both tests, so they talk to the same server instance.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // Passes 0 and builds the base from the port the server reports, so no fixed port is
        // named.
        int port = ApiServer.start(0);
        // Set here, before any test starts an activity, to the local server's /Website/ path.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void novelCardOpensTheBookAndBuyingItsChaptersGoesToAnUnpaidPayment() throws Exception {
        ActivityController<? extends Activity> controller = reachHome();
        NavibarHomeActivity home = (NavibarHomeActivity) controller.get();
        // Asks home to open channel c401; the start this records is taken on the next line.
        NavibarHomeActivity.launchToChannel(home, "c401", false);
        // Hands that started intent back to the same home through pause, newIntent and resume,
        // instead of building a second activity for it.
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        settle();
        click(home.getWindow().getDecorView(), "长街灯火");
        // peek, unlike getNextStartedActivity, leaves the intent queued on home.
        Intent reader = shadowOf(home).peekNextStartedActivity();
        assertEquals(ActivityBookShelf.class.getName(), reader.getComponent().getClassName());
        // The book is reached through the shelf activity with a book-detail data link, not by
        // naming the browser class.
        assertEquals("ireader://bookdetail?bookid=10003&from=100", reader.getDataString());

        // Two hops: home's queued start gives the shelf activity, and that activity's own start
        // gives the text browser.
        ActivityController<? extends Activity> book = follow(follow(home).get());
        assertEquals(Activity_BookBrowser_TXT.class, book.get().getClass());
        View root = book.get().getWindow().getDecorView();
        List<String> text = texts(root);
        // The second text on the page must begin with chapter one's heading and must not run into
        // chapter two, so unbought chapters stay hidden; the whole list is the failure message.
        assertTrue(text.toString(), text.get(1).startsWith("第一章 开街") && !text.get(1).contains("第二章"));

        click(root, "购买后续章节（3.00元）");
        Intent cashier = shadowOf(home).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The price travels in hundredths: the 3.00 label gives 300 here.
        assertEquals(300, cashier.getIntExtra("key_price", 0));
        // A guest who would pay is sent to log in; the order made for the guest is no longer good
        // for the signed-in reader.
        ActivityController<CashierActivity> guests = Robolectric.buildActivity(CashierActivity.class, cashier).setup();
        click(guests.get().getWindow().getDecorView(), "确认支付： 3元");
        // Confirming as a guest starts the login screen instead of paying.
        assertEquals(NormalLoginActivity.class.getName(), shadowOf(guests.get()).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // The second confirm on the guest's cashier now meets a signed-in user and is answered
        // with the expired-order toast.
        click(guests.get().getWindow().getDecorView(), "确认支付： 3元");
        assertEquals("账单失效，请重新购买", ShadowToast.getTextOfLatestToast());

        // The reader's own order goes on to the payment, which stays unpaid; leaving the cashier
        // tells the reader so.
        click(root, "购买后续章节（3.00元）");
        // A fresh cashier from the second purchase tap, started after signIn.
        ActivityController<CashierActivity> pay = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        View page = pay.get().getWindow().getDecorView();
        // Picks the payment method by its label before confirming.
        click(page, "支付宝");
        click(page, "确认支付： 3元");
        // Confirming ends in the payment-failed toast rather than a completed purchase.
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        pay.get().onBackPressed();
        // Back press raises a dialog, answered here with its 确定 button.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Runs the cashier through the rest of its lifecycle; the toast read after settle comes
        // from leaving it.
        pay.pause().stop().destroy();
        settle();
        assertEquals("购买未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookShelfListsTheUsersBooksAndBookInfoAddsOne() throws Exception {
        Activity from = reachHome().get();
        // Opens the info page for key b3 straight from home, not from a card.
        from.startActivity(new Intent(from, BookInfoActivity.class).putExtra("bookinfo_uuid_key", "b3"));
        View info = follow(from).get().getWindow().getDecorView();
        // The page must show the title, the 周末 text, the three-chapter catalogue line and the add
        // button.
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("长街灯火", "周末", "目录 共3章", "加入书架")));
        click(info, "加入书架");
        // The button's label changes in place once the book is added, without reopening the page.
        assertTrue(texts(info).contains("已在书架"));

        from.startActivity(new Intent(from, BookShelfActivity.class));
        ActivityController<? extends Activity> shelf = follow(from);
        View root = shelf.get().getWindow().getDecorView();
        // The shelf lists the just-added book together with two other books.
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("长街灯火", "山城旧事", "星海余音")));

        click(root, "管理");
        // findViewById returns the first cover in the view tree; the final assertion relies on
        // that being the added book's cover.
        root.findViewById(R.id.img_item_bookshelf_pic).performClick();
        click(root, "删除");
        // The dialog's confirm carries the same 删除 label as the toolbar's, so it is searched in
        // the dialog's own window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Lets the deletion finish before the shelf texts are read again.
        settle();
        assertFalse(texts(root).toString(), texts(root).contains("长街灯火"));
    }
}
