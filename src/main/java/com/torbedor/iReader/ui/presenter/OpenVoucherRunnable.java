package com.torbedor.iReader.ui.presenter;

/**
 * Opens the user's vouchers, once the user is signed in.
 */
class OpenVoucherRunnable implements Runnable {
    final MinePresenter presenter;
    final String url;

    OpenVoucherRunnable(MinePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.openUrl(url);
    }
}
