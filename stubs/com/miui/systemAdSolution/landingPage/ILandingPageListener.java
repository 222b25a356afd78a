// Stand-in for the MIUI system ad service's ILandingPageListener (an AIDL callback): the
// download, install and launch events of a landing page. Stub is the local binder side the app
// extends; nothing here connects to the MIUI service.
package com.miui.systemAdSolution.landingPage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILandingPageListener extends IInterface {
    void onDownloadStart() throws RemoteException;

    void onDownloadSuccess() throws RemoteException;

    void onDownloadFail(String msg) throws RemoteException;

    void onDownloadPause(String msg) throws RemoteException;

    void onDownloadPaused() throws RemoteException;

    void onDownloadResume() throws RemoteException;

    void onDownloadProgress(int progress) throws RemoteException;

    void onDownloadCancel() throws RemoteException;

    void onInstallStart() throws RemoteException;

    void onInstallSuccess() throws RemoteException;

    void onInstallFail(String msg) throws RemoteException;

    void onDeeplinkSuccess() throws RemoteException;

    void onDeeplinkFail() throws RemoteException;

    void onH5Success() throws RemoteException;

    void onH5Fail() throws RemoteException;

    void onLanuchAppSuccess() throws RemoteException;

    void onLanuchAppFail() throws RemoteException;

    void onMarketDownloadDenied() throws RemoteException;

    void onStartDownloadFail() throws RemoteException;

    abstract class Stub extends Binder implements ILandingPageListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
