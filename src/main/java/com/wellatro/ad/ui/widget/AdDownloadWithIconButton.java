/*
 * Shows an ad download control made of a status label, with an optional download icon, and a
 * progress label. Both labels are driven by a numeric state stored on the bound AdvertisementCard.
 * bind attaches a card and click handler, then updateByCard reconciles the stored status with
 * whether the package is installed or an APK path exists before rendering it. Clicks re-run that
 * reconciliation and act on the resulting state: pausing, retrying, opening, installing or
 * starting a download. updateState maps each state to texts and writes it back to the card; every
 * call except for state 104 reads or writes the card, so bind must run before clicks or updates.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import java.util.UUID;

import unnamed.AdActionHandler;
import unnamed.AdClickHandler2;
import unnamed.AdDownloadClickHandler;
import unnamed.AdDownloadManager;
import unnamed.AdDownloadStatus;
import unnamed.AdImpressionTracker;
import unnamed.DensityUtils;
import unnamed.SplashAdState;

@NBSInstrumented
public class AdDownloadWithIconButton extends LinearLayout implements View.OnClickListener {

    private AdvertisementCard card;
    private TextView progressTextView;
    private TextView statusTextView;
    private AdClickHandler2 downloadTask;
    private AdActionHandler actionHandler;
    /**
     * Mirrors the card's stored status. State 104 is never stored here, so this field keeps its
     * previous value while the pending text is shown.
     */
    private int state = 0;
    private Drawable icon;
    // 延迟重置
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            updateState(0, -1);
        }
    };

    public AdDownloadWithIconButton(Context context) {
        // This constructor inflates the layout, so the text views and icon are set.
        super(context);
        initViews(context);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_download_with_icon_btn, this);
        progressTextView = (TextView) findViewById(R.id.download_process);
        statusTextView = (TextView) findViewById(R.id.download_status);
        icon = getResources().getDrawable(R.drawable.ad_download_icon);
        statusTextView.setOnClickListener(this);
        progressTextView.setTextSize(DensityUtils.toPx(12.0f));
        statusTextView.setTextSize(DensityUtils.toPx(12.0f));
        state = 0;
    }

    public void bind(AdvertisementCard card, AdActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        this.card = card;
        // An empty button name is replaced by the default string and written into the card,
        // because updateState reads it from the card for state 0.
        if (TextUtils.isEmpty(this.card.huodongButtonName)) {
            this.card.huodongButtonName = statusTextView.getResources().getString(R.string.ad_download_default);
        }
        if (state == 0) {
            statusTextView.setText(this.card.huodongButtonName);
        }
        this.downloadTask = AdClickHandler2.create(this.card);
        // Drops any pending failure reset so it cannot overwrite the state of the card just bound.
        statusTextView.removeCallbacks(resetRunnable);
        updateByCard(card);
        int status = this.card.getDownloadStatus();
        // If the reconciled status is 2, the new handler's open runs at once, with the same
        // arguments the click path uses.
        if (status == 2) {
            downloadTask.open(getContext(), 1, null);
        }
    }

    private void updateByCard(AdvertisementCard card) {
        final int old = card.getDownloadStatus();
        if (!AdImpressionTracker.isInstalled(card.getPackageName(), statusTextView.getContext())
                && AdDownloadManager.downloadingAids.contains(card.getAid())) {
            AdDownloadManager.downloadingAids.remove(Long.valueOf(card.getAid()));
        }
        // Both halves reduce to the package being installed, whatever isDownloadEnabled returns.
        // Priority: installed gives 102 at 100; otherwise an APK on disk gives 103 at 100;
        // otherwise a leftover 102, 103, 8 or 101 drops to 0 at 0. Any other status keeps its
        // progress. Example: a stored 102 with the app uninstalled and no APK becomes 0.
        if ((isDownloadEnabled() && AdImpressionTracker.isInstalled(card.getPackageName(), statusTextView.getContext()))
                || (!isDownloadEnabled() && AdImpressionTracker.isInstalled(card.getPackageName(), statusTextView.getContext()))) {
            card.setDownloadStatus(102);
            card.setDownloadProgress(100);
            state = card.getDownloadStatus();
        } else if (!TextUtils.isEmpty(AdDownloadStatus.getApkPath(card))) {
            card.setDownloadStatus(103);
            card.setDownloadProgress(100);
            state = card.getDownloadStatus();
        } else if (old == 102) {
            card.setDownloadStatus(0);
            card.setDownloadProgress(0);
            state = card.getDownloadStatus();
        } else if ((old == 103 ||
                old == 8 ||
                old == 101)
                && TextUtils.isEmpty(AdDownloadStatus.getApkPath(this.card))) {
            card.setDownloadStatus(0);
            card.setDownloadProgress(0);
            state = card.getDownloadStatus();
        }
        updateState(card.getDownloadStatus(), card.getDownloadProgress());
    }

    private boolean isDownloadEnabled() {
        final boolean splashEnabled = SplashAdState.getInstance().isSplashEnabled();
        // Returns true when the splash state is enabled, or when the handler is a download handler
        // that reports downloads allowed.
        final boolean isDownloadAllowed = downloadTask instanceof AdDownloadClickHandler
                && ((AdDownloadClickHandler) downloadTask).isDownloadAllowed();
        return splashEnabled | isDownloadAllowed;
    }

    @Override
    public void onClick(View v) {
        // Every return path pairs this enter call with onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHandler.onAction();
        if (card == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Reconciling first means that a package installed, or an APK finished, since the last
        // update changes which branch runs.
        updateByCard(card);
        // 下载中，点击暂停
        if (state == 2 && !isDownloadEnabled()) {
            updateState(4, this.card.getDownloadProgress());
            AdDownloadManager.startDownload(this.card);
        } else if (state == 16) {
            // 下载失败->刷新
            updateState(0, -1);
        } else if (state == 102) {
            // 打开app
            AdImpressionTracker.track(card, true, null);
            // Two tracking calls are made: one with a true flag, and one tagged with a new random
            // id on each click.
            String uuid = UUID.randomUUID().toString();
            AdImpressionTracker.track(card, null, null, uuid);
            AdClickHandler2.create(card).open(v.getContext());
        } else if (state == 103
                || state == 8) {
            // The path is checked again. If the file is gone the button resets to 0 instead of
            // installing; a successful install request shows 101 at 100.
            String path = AdDownloadStatus.getApkPath(card);
            if (!TextUtils.isEmpty(path)) {
                AdDownloadStatus.install(statusTextView.getContext(), path, card, 1);
                updateState(101, 100);
            } else {
                updateState(0, 0);
            }
        } else if (state == 0
                || state == 4) {
            // The first tracking call happens only for ad type 0; the call tagged with an id
            // always runs.
            if (ThirdAdData.getAdType(card) == 0) {
                AdImpressionTracker.track(card, true, null);
            }
            String uuid = UUID.randomUUID().toString();
            AdImpressionTracker.track(card, null, null, uuid);
            // While download is not enabled, the pending text is shown as 104 before the handler
            // opens. 104 is not stored, so state and the card keep their old values.
            if (!isDownloadEnabled()) {
                updateState(104, this.card.getDownloadProgress());
            }
            downloadTask.open(getContext(), 1, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void updateState(final Integer newstate, Integer newprogress) {
        // The boxed arguments let callers pass null, which skips the update entirely.
        if (newstate == null || newprogress == null) {
            return;
        }
        String status = "";
        String process = "";
        // The old label is kept so that setText runs only when the text really changes.
        final String oldStatus = statusTextView.getText().toString();
        if (newstate == 4) {
            status = statusTextView.getResources().getString(R.string.ad_download_to_continue);
            // A negative progress, such as the -1 used for resets, hides the progress label.
            // Example: state 4 with 37 shows a fixed prefix followed by 37%.
            if (newprogress >= 0) {
                process = "已下载" + newprogress + "%";
            }
        } else if (newstate == 16) {
            status = statusTextView.getResources().getString(R.string.ad_download_failed);
            // Each failure posts its own reset; bind removes any pending ones.
            statusTextView.postDelayed(resetRunnable, 1000);
        } else if (newstate == 1
                || newstate == 104) {
            status = statusTextView.getResources().getString(R.string.ad_download_pending);
        } else if (newstate == 0) {
            status = this.card.huodongButtonName; // 按钮文字
        } else if (newstate == 102) {
            SplashAdState splashAdState = SplashAdState.getInstance();
            // 已安装
            if (splashAdState.isSplashEnabled()
                    && !AdImpressionTracker.isInstalled(card.getPackageName(), statusTextView.getContext())) {
                status = this.card.huodongButtonName;
            } else {
                status = statusTextView.getResources().getString(R.string.ad_download_open);
            }
        } else if (newstate == 101) {
            status = statusTextView.getResources().getString(R.string.ad_download_installing);
        } else if (newstate == 103
                || newstate == 8) {
            String path = AdDownloadStatus.getApkPath(card);
            if (!TextUtils.isEmpty(path)) {
                status = statusTextView.getResources().getString(R.string.ad_download_install);
            } else {
                // Without an APK on disk, states 103 and 8 redirect to the idle state with
                // progress -1. This call then returns, so the code below does not run a second
                // time.
                updateState(0, -1);
                return;
            }
        } else {
            // Any other state, such as 2, shows the pause text and a downloading percentage.
            if (newprogress >= 0) {
                process = "下载中" + newprogress + "%";
            }
            status = getResources().getString(R.string.ad_download_to_pause);
        }
        // For 104 only the texts and icon change; neither this.state nor the card is updated.
        if (newstate != 104) {
            this.state = newstate;
            this.card.setDownloadStatus(newstate);
            this.card.setDownloadProgress(newprogress);
        }
        if (!TextUtils.isEmpty(status) && !oldStatus.equals(status)) {
            statusTextView.setText(status);
        }
        if (!TextUtils.isEmpty(process)) {
            progressTextView.setVisibility(VISIBLE);
            progressTextView.setText(process);
        } else {
            progressTextView.setVisibility(GONE);
        }
        // The download icon appears only in state 0, and its bounds are zeroed when it is removed.
        if (newstate == 0) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            statusTextView.setCompoundDrawables(icon, null, null, null);
        } else {
            icon.setBounds(0, 0, 0, 0);
            statusTextView.setCompoundDrawables(null, null, null, null);
        }
    }

}
