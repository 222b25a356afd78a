package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;

/**
 * Opens the recharge page, once the user is signed in.
 */
class OpenRechargeRunnable implements Runnable {
    final MinePresenter presenter;

    OpenRechargeRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl(PluginRely.appendURLParam(URL.URL_RECHARGE));
    }
}
