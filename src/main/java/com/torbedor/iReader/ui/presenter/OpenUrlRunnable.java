package com.torbedor.iReader.ui.presenter;

/**
 * Opens a page of the reader, once the user is signed in.
 */
class OpenUrlRunnable implements Runnable {
    final MinePresenter presenter;
    final String url;

    OpenUrlRunnable(MinePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.openUrl(url);
    }
}
