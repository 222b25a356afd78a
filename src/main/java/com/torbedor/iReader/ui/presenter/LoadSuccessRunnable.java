/*
 * Runs on the UI thread after a data load and, only while the view is still attached, binds the
 * presenter's current mineData, which can differ from the logged data in cache mode.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.mine.model.MineData;

import unnamed.ChargeDebugLog;

class LoadSuccessRunnable implements Runnable
{

    final MineDataCallback owner;
    final MineData data;

    LoadSuccessRunnable(MineDataCallback owner, MineData data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        if (owner.presenter.isViewAttached()) {
            ChargeDebugLog.log("LOGaccountLOG onLoadSuccess runOnUiThread" + data);
            owner.presenter.getView().bindData(owner.presenter.mineData);
        }
    }
}
