/*
 * Builds its page in code as a scroll view holding a title, the text and a hidden buy button, then
 * starts loading the book. The load is an HTTP GET whose callback runs off the UI thread: a good
 * answer is written to the book's file, added to the shelf once, and shown. A network or parse
 * error shows the file's earlier text instead, while an answer with a nonzero code shows the
 * failure text. A "success" pay result reloads the book, so bought chapters appear without leaving
 * the page.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The reader's text book page: the book's text, fetched from the reader's server into the book's
 * TXT file (read from that file when the server cannot be reached), and the book put on the
 * shelf. Chapters still to buy are bought through the host's payment ("com.torbedor.pay"), whose
 * outcome comes back as "com.torbedor.pay.result". Chapter downloads check for this page to keep
 * their progress dialog up while it is in front.
 */
public class Activity_BookBrowser_TXT extends ActivityBase {
    /**
     * One client for the class, shared by every load of every instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private int bookId;
    private TextView titleView;
    private TextView textView;
    private Button buyButton;
    /**
     * Set only on the UI thread by showBook. The buy button is visible only while this is
     * non-null, so buy always finds the key and data here.
     */
    private JSONObject fee;

    private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other result, including a missing extra, counts as a failed purchase.
            if ("success".equals(intent.getStringExtra("result"))) {
                loadBook();
            } else {
                APP.showToast(R.string.book_buy_fail);
            }
        }
    };

    public static void open(Context context, int bookId) {
        Intent intent = new Intent(context, Activity_BookBrowser_TXT.class);
        intent.putExtra("bookid", bookId);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getIntExtra("bookid", 0);
        // 16 dp in pixels, e.g. density 2 gives 32 px of padding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        textView = new TextView(this);
        textView.setTextSize(16);
        textView.setText(R.string.book_loading);
        buyButton = new Button(this);
        buyButton.setVisibility(View.GONE);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        page.addView(titleView);
        page.addView(textView);
        page.addView(buyButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
        IntentFilter filter = new IntentFilter("com.torbedor.pay.result");
        // From API 33 a receiver registered at runtime must say whether other apps may reach it;
        // this one takes only the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
        loadBook();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a closed page no longer reloads on a pay
        // result.
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    private String bookFile() {
        // For example, book 42 is kept as "42.txt" in the book directory.
        return PATH.getBookDir() + bookId + ".txt";
    }

    private void loadBook() {
        CLIENT.newCall(new Request.Builder().url(URL.appendURLParam(URL.URL_BOOK_DOWNLOAD + bookId)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Without a network the text saved by an earlier load is shown; when the
                        // read gives null, showBook shows the failure text.
                        showBook(null, FILE.read(bookFile()), null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject book = new JSONObject(response.body().string());
                            // A missing code reads as -1, so an answer without one is shown as a
                            // failure and is not read from the file.
                            if (book.optInt("code", -1) != 0) {
                                showBook(null, null, null);
                                return;
                            }
                            String content = book.optString("content");
                            File file = new File(bookFile());
                            file.getParentFile().mkdirs();
                            // The file is written before the shelf row is inserted, so the row's
                            // path names a file that already holds the text.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(content.getBytes(StandardCharsets.UTF_8));
                            }
                            // A reload after a purchase reaches this again; the check keeps one
                            // shelf row per book.
                            if (!DBAdapter.getInstance().hasBook(bookId)) {
                                BookItem item = new BookItem();
                                item.mBookID = bookId;
                                item.mName = book.optString("bookName");
                                item.mFile = file.getPath();
                                DBAdapter.getInstance().insertBook(item);
                            }
                            showBook(book.optString("bookName"), content, book.optJSONObject("fee"));
                        } catch (Exception e) {
                            showBook(null, FILE.read(bookFile()), null);
                        } finally {
                            // Closed on every path, including the early return for a nonzero code.
                            response.close();
                        }
                    }
                });
    }

    /** Shows the book; with no text, that it could not be opened. */
    private void showBook(final String name, final String content, final JSONObject fee) {
        // Both callers run on the client's thread, and views may only be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity_BookBrowser_TXT.this.fee = fee;
                if (name != null) {
                    titleView.setText(name);
                }
                textView.setText(content != null ? content : getString(R.string.book_open_fail));
                if (fee != null) {
                    // The price is in hundredths, e.g. 250 is shown as 2.5.
                    buyButton.setText(getString(R.string.book_buy, fee.optInt("price") / 100f));
                }
                buyButton.setVisibility(fee != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Asks the host to pay for the chapters still to buy. */
    private void buy() {
        Intent intent = new Intent("com.torbedor.pay");
        // Naming the package keeps the request inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("key", fee.optString("key"));
        intent.putExtra("data", fee.optString("data"));
        sendBroadcast(intent);
    }
}
