package com.torbedor.iReader.ui.presenter;

/**
 * Opens the voucher upgrade page, once the user is signed in.
 */
class OpenVoucherUpgradeRunnable implements Runnable {
    final MinePresenter presenter;
    final String url;

    OpenVoucherUpgradeRunnable(MinePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.openUrl(url);
    }
}
