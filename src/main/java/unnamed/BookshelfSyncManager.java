package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Backs the reader's shelf up to the server and restores it. A sync first asks the server for the
 * last backup (RestoreHttpListener); when there is one, a dialog offers to restore it, keeping or
 * emptying the local shelf (BackupDialogListener, BackupHoldDialogListener); the backup is then
 * downloaded and merged into the shelf (RecoveryHttpListener), and an automatic sync backs the
 * shelf up again (BackupResponseCallback). Backups go up and come down gzipped (ByteCodec). A
 * manual sync shows a progress dialog whose cancel stops it (SyncCancelListener). An automatic
 * restore that arrives while the shelf is not showing is parked in pendingState until it is.
 */
public class BookshelfSyncManager {

    /** Told of the books a restore put on the shelf. */
    public interface SyncListener {
        void onRestored(List<SyncBook> books);
    }

    /** A book of the shelf as a backup holds it. */
    public static class SyncBook {
        public int bookId;
        public String bookName;
        public String filePath;
    }

    /** The answer of a restore query: the backup's address (body) and the dialog text (msg). */
    public static class SyncState {
        public String body;
        public String msg;
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    final SyncListener syncListener;
    /** The request running now; cancelling the sync cancels it. */
    Call syncTask;
    volatile boolean isCanceled;
    boolean isDialogShowing;
    /** Whether the shelf is the page showing. */
    public boolean isOnBookshelf;
    SyncState pendingState;

    public BookshelfSyncManager(SyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /** Asks the server for the last backup; isAuto syncs silently. */
    public void doSync(boolean isAuto) {
        isCanceled = false;
        if (!isAuto) {
            showProgress();
        }
        final RestoreHttpListener listener = new RestoreHttpListener(this, isAuto);
        syncTask = CLIENT.newCall(new Request.Builder().url(URL.appendURLParam(URL.URL_BOOKSHELF_RESTORE)).build());
        syncTask.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onHttpEvent(null, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onHttpEvent(null, 5, response.body().string());
                    } else {
                        listener.onHttpEvent(null, 0, "http " + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The restore query found a backup at body: offers it with the text msg. With books on the
     * shelf the user may keep or empty them; an empty shelf is simply restored.
     */
    void handleRestoreData(String msg, String body, boolean fromBookshelf, boolean isAuto) {
        if (TextUtils.isEmpty(body)) {
            if (isAuto) {
                backup(true);
            }
            return;
        }
        isDialogShowing = true;
        String title = APP.getString(R.string.bookshelf_sync_restore_title);
        if (DBAdapter.getInstance().getBooks().isEmpty()) {
            APP.showDialog(title, msg, R.array.bookshelf_sync_restore_buttons,
                    new BackupDialogListener(this, body, isAuto, fromBookshelf), null);
        } else {
            APP.showDialog(title, msg, R.array.bookshelf_sync_restore_hold_buttons,
                    new BackupHoldDialogListener(this, body, isAuto, fromBookshelf), null);
        }
    }

    /** Offers the parked automatic restore once the shelf is showing. */
    public void showPendingRestore() {
        if (isOnBookshelf && pendingState != null) {
            SyncState state = pendingState;
            pendingState = null;
            handleRestoreData(state.msg, state.body, true, true);
        }
    }

    /**
     * Downloads the backup at data and merges it into the shelf: mode 1 empties the shelf first,
     * mode 0 keeps its books. After an automatic restore the shelf is backed up again.
     */
    void restoreBooks(String data, int mode, boolean isAuto, boolean fromBookshelf) {
        isCanceled = false;
        showProgress();
        final RecoveryHttpListener listener = new RecoveryHttpListener(this, mode, fromBookshelf, isAuto);
        syncTask = CLIENT.newCall(new Request.Builder().url(data).build());
        syncTask.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onHttpEvent(null, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onHttpEvent(null, 6, response.body().bytes());
                    } else {
                        listener.onHttpEvent(null, 0, "http " + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Puts the backup's books on the shelf (mode 1 empties it first) and returns the books
     * added; a book already there is not added again.
     */
    List<SyncBook> mergeBooks(List<SyncBook> books, int mode) {
        List<SyncBook> added = new ArrayList<>();
        DBAdapter db = DBAdapter.getInstance();
        db.beginTransaction();
        try {
            if (mode == 1) {
                db.clearBooks();
            }
            if (books != null) {
                for (SyncBook book : books) {
                    if (book != null && !db.hasBook(book.bookId)) {
                        BookItem item = new BookItem();
                        item.mBookID = book.bookId;
                        item.mName = book.bookName;
                        item.mFile = book.filePath;
                        db.insertBook(item);
                        added.add(book);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return added;
    }

    /**
     * After a merge the shelf is up to date: it is kept only in the database, which the shelf page
     * reads whenever it shows (RecoveryHttpListener tells a showing shelf page to do so).
     */
    void refreshShelf() {
    }

    /** Uploads the shelf's books; isAuto backs up silently. */
    void backup(boolean isAuto) {
        if (!isAuto) {
            showProgress();
        }
        List<SyncBook> books = new ArrayList<>();
        for (BookItem item : DBAdapter.getInstance().getBooks()) {
            SyncBook book = new SyncBook();
            book.bookId = item.mBookID;
            book.bookName = item.mName;
            book.filePath = item.mFile;
            books.add(book);
        }
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/octet-stream"),
                    ByteCodec.encode(Util.encrypt(JSON.toJSONString(books)).getBytes("UTF-8")));
        } catch (IOException e) {
            new BackupResponseCallback(this, isAuto).onFailure(null, e);
            return;
        }
        syncTask = CLIENT.newCall(new Request.Builder()
                .url(URL.appendURLParam(URL.URL_BOOKSHELF_BACKUP))
                .post(body)
                .build());
        syncTask.enqueue(new BackupResponseCallback(this, isAuto));
    }

    private void showProgress() {
        final SyncCancelListener cancelListener = new SyncCancelListener(this);
        APP.showProgressDialog(APP.getString(R.string.bookshelf_sync_loading), new APP.ProgressDialogListener() {
            @Override
            public void onCancel(Object obj) {
                cancelListener.onCancel(obj);
            }
        });
    }
}
