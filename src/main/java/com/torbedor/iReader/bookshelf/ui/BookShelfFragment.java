package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The reader's bookshelf page.
 */
public class BookShelfFragment extends BaseFragment {

    /**
     * What the bookshelf is doing: showing its books (Normal).
     */
    public enum BookShelfMode {
        Normal
    }
}
