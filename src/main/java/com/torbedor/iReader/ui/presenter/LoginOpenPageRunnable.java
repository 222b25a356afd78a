package com.torbedor.iReader.ui.presenter;

/**
 * Opens a page by its class name, once the login state allows it.
 */
class LoginOpenPageRunnable implements Runnable {
    final MinePresenter presenter;
    final String className;

    LoginOpenPageRunnable(MinePresenter presenter, String className) {
        this.presenter = presenter;
        this.className = className;
    }

    @Override
    public void run() {
        presenter.openPage(className, null);
    }
}
