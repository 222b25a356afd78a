package com.mob.adsdk.msad;

/** The stages of an app download started by an ad. */
public interface NativeDownloadListener {
    void onDownloadStart();

    void onDownloaded();

    void onInstallStart();

    void onDownloadFailed();
}
