package com.torbedor.iReader.ui.fragment.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Base of the reader's fragments, the ones a FragmentHost hosts. Each has a main-thread handler
 * whose messages go to handleMessage.
 */
public class BaseFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return BaseFragment.this.handleMessage(msg);
        }
    });

    public Handler getHandler() {
        return handler;
    }

    /** Handles a back press; false when the fragment leaves it to the activity. */
    public boolean onBackPress() {
        return false;
    }

    /** Handles a message sent to getHandler(); false when the fragment does not handle it. */
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
