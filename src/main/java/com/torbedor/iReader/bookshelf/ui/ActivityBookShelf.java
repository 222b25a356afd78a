package com.torbedor.iReader.bookshelf.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.fragment.NovelFragment;

/**
 * The reader's main activity, which every IreaderApi jump opens: its page (the bookshelf), and the
 * page its link names (SchemeUriUtil). A book's detail or reading link opens the book in the text
 * browser over the shelf.
 */
public class ActivityBookShelf extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout page = new FrameLayout(this);
        page.setId(View.generateViewId());
        setContentView(page);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("type", "main");
            getSupportFragmentManager().beginTransaction().add(page.getId(), NovelFragment.newInstance(args)).commit();
            Uri uri = getIntent().getData();
            if (uri != null && ("bookdetail".equals(uri.getAuthority()) || "readbook".equals(uri.getAuthority()))) {
                try {
                    Activity_BookBrowser_TXT.open(this, Integer.parseInt(uri.getQueryParameter("bookid")));
                } catch (NumberFormatException e) {
                    // Not a book of the reader: the shelf stays.
                }
            }
        }
    }
}
