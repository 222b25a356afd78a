package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Opens the user's messages, once the user is signed in.
 */
class OpenMessageRunnable implements Runnable {
    final MinePresenter presenter;

    OpenMessageRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl(PluginRely.appendURLParam(URL.URL_MESSAGE));
    }
}
