/*
 * Shows the books stored in DBAdapter as a list of their names and opens a tapped one in the text
 * browser by its book id. Each resume reloads the list, marks the sync manager as on the shelf and
 * starts a sync when this user's stored sync date is not today's; onPause clears that mark. A
 * restore reported through onRestored comes back as a handler message that reloads the list.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookshelfSyncManager;

/**
 * The reader's bookshelf page: the books on the shelf, a tap opens one in the text browser. Once a
 * day, when the shelf shows, it is synced with the user's cloud backup (BookshelfSyncManager).
 */
public class BookShelfFragment extends BaseFragment implements BookshelfSyncManager.SyncListener {

    /**
     * What the bookshelf is doing: showing its books (Normal).
     */
    public enum BookShelfMode {
        Normal
    }

    /** Sent when a restore has put books on the shelf. */
    private static final int MSG_SHELF_RESTORED = 10112;

    /**
     * Gets this fragment as its listener, so restores come back through onRestored.
     */
    private final BookshelfSyncManager syncManager = new BookshelfSyncManager(this);
    /**
     * Kept in the same order as the adapter's names, so a row's position indexes its book here.
     */
    private final List<BookItem> books = new ArrayList<>();
    /**
     * Null until onCreateView builds it, which is why handleMessage tests it before reloading.
     */
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.bookshelf_title);
        title.setTextSize(18);
        // 16 dp in pixels: at density 2.0 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.bookshelf_empty);
        empty.setPadding(padding, padding, padding, padding);
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The listener is set each time a row is bound, so a reused row opens the book at
                // its current position.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity_BookBrowser_TXT.open(getActivity(), books.get(position).mBookID);
                    }
                });
                return row;
            }
        };
        list.setAdapter(adapter);
        // While the adapter has no names, the list hides and the empty text shows in its place.
        list.setEmptyView(empty);
        root.addView(title);
        root.addView(empty);
        // Height 0 with weight 1 lets the list fill the height left under the title.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showBooks();
        syncManager.isOnBookshelf = true;
        // The sync date is kept per user name, so each account gets its own daily sync.
        String syncDateKey = Account.getInstance().getUserName() + "_KEY_AUTO_SYNC_BOOK_DATE";
        // Runs the sync when the stored date differs from today's, including when none is stored
        // yet.
        if (!DATE.getDateYMD().equals(SPHelper.getInstance().getString(syncDateKey, ""))) {
            syncManager.doSync(true);
        }
        syncManager.showPendingRestore();
    }

    @Override
    public void onPause() {
        // Cleared before the base pause, so the sync manager knows the shelf is no longer showing.
        syncManager.isOnBookshelf = false;
        super.onPause();
    }

    private void showBooks() {
        // Rebuilds the books and the names together from the database, so their positions stay
        // aligned.
        books.clear();
        books.addAll(DBAdapter.getInstance().getBooks());
        List<String> names = new ArrayList<>();
        for (BookItem book : books) {
            names.add(book.mName);
        }
        adapter.clear();
        adapter.addAll(names);
    }

    @Override
    public void onRestored(List<BookshelfSyncManager.SyncBook> restored) {
        // Hands the reload to the fragment's handler instead of touching the list here.
        getHandler().sendEmptyMessage(MSG_SHELF_RESTORED);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == MSG_SHELF_RESTORED && adapter != null) {
            showBooks();
            return true;
        }
        return false;
    }
}
