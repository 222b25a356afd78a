package com.torbedor.iReader.cloud3.ui;

import android.support.v4.app.Fragment;

/**
 * The reader's cloud bookshelf page.
 */
public class CloudFragment extends Fragment {

    /** Told the state of an import of cloud books: 0 started, 1 cancelled, 2 finished. */
    public interface ImportListener {
        void onImportState(int state);
    }
}
