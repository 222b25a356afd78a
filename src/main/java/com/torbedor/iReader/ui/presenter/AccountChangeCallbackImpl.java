package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.net.HttpCache;

/**
 * Reloads the mine page's data from the network once the account changed user.
 */
class AccountChangeCallbackImpl implements IAccountChangeCallback {
    final MinePresenter presenter;

    AccountChangeCallbackImpl(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBeforeAccountChange(String oldUser, String newUser) {
    }

    @Override
    public void onAfterAccountChange(String oldUser, String newUser) {
        presenter.loadMineData(HttpCache.FetchType.NET_ONLY);
    }
}
