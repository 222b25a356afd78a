package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Opens the user's books, once the user is signed in.
 */
class OpenMyBookRunnable implements Runnable {
    final MinePresenter presenter;

    OpenMyBookRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl(PluginRely.appendURLParam(URL.URL_MY_BOOK));
    }
}
