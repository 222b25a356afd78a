package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Opens the user's posts, once the user is signed in.
 */
class OpenMyPostRunnable implements Runnable {
    final MinePresenter presenter;

    OpenMyPostRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl(PluginRely.appendURLParam(URL.URL_MY_POST));
    }
}
