package com.torbedor.iReader.ui.presenter;

/**
 * Shows the signed-out page after the account went offline.
 */
class LogoutRunnable implements Runnable {
    final MineDataCallback owner;

    LogoutRunnable(MineDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            owner.presenter.getView().bindUnLoginView();
        }
    }
}
