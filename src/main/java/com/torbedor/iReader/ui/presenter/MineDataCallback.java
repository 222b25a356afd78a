/*
 * Receives MineDataLoader results for a MinePresenter and does nothing once the view is detached.
 * On success it updates the presenter's shared mineData and posts a LoadSuccessRunnable to the UI
 * thread, which binds that data. On failure it turns known error types into toasts or a forced
 * logout.
 */
package com.torbedor.iReader.ui.presenter;

import android.accounts.NetworkErrorException;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpCache;

import unnamed.ChargeDebugLog;
import unnamed.MineDataLoader;

class MineDataCallback implements MineDataLoader.MineDataCallback
{
    final MinePresenter presenter;

    MineDataCallback(MinePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MineData data, HttpCache.FetchType mode) {
        if (presenter.isViewAttached()) {
            // NOTE: 缓存模式下仅在还没有数据时赋值
            if (mode == HttpCache.FetchType.CACHE_ONLE) {
                // Cache loads start in onViewCreated and network loads start in onResume. Keeping
                // existing data here means a cache answer that lands after a network answer does
                // not replace the newer data.
                if (presenter.mineData == null)
                    presenter.mineData = data;
            } else {
                presenter.mineData = data;
            }

            ChargeDebugLog.log("LOGaccountLOG onLoadSuccess" + data);
            IreaderApplication.getInstance().runOnUiThread(new LoadSuccessRunnable(this, data));

        }
    }

    @Override
    public void onFailure(HttpCache.FetchType mode, Exception e) {
        if (presenter.isViewAttached() && e != null) {
            // Only JSONCodeException and NetworkErrorException give the user feedback; any other
            // exception, or a null one, is silently ignored.
            if ( e instanceof JSONCodeException )
            {
                JSONCodeException ee = (JSONCodeException) e;
                // Code 50000 logs the account out, posts LogoutRunnable on the view's handler and
                // returns. Any other JSON code shows the exception's message instead.
                if(ee.mCode == 50000){
                    MineRely.logout();
                    presenter.getView().getHandler().post(new LogoutRunnable(this));
                    PluginRely.showToast("账号已下线，请重新登录");
                    return;
                }else{
                    PluginRely.showToast(e.getMessage());
                }
            }
            else if (e instanceof NetworkErrorException)
                PluginRely.showToast("您的网络状态不好");
        }

    }
}
