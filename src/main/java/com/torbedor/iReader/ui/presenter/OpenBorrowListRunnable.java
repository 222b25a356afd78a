package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Opens the user's borrowed books, once the user is signed in.
 */
class OpenBorrowListRunnable implements Runnable {
    final MinePresenter presenter;

    OpenBorrowListRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl(PluginRely.appendURLParam(URL.URL_BORROW_LIST));
    }
}
