/*
 * Keeps one progress button and one ad card in step. bindButton attaches the click listener and
 * must run before bind, because bind reads the button's resources and context. bind checks the
 * card's stored status against the device (is the package installed, is the apk on disk) before
 * showing it. updateState is the one path that writes status and progress into the card and
 * redraws the button. onClick reads the status back from the card, and AdDownloadEventHandler
 * sends later download events through updateState.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;

/**
 * Drives an AdDownloadProgressButton for an app download ad: its label and progress follow the
 * card's download status (0 start, 1 pending, 2 downloading, 4 paused, 16 failed, 101 installing,
 * 102 installed, 103 downloaded), and a click starts, pauses, installs or opens the app.
 */
@NBSInstrumented
public class AdDownloadButtonHelper implements View.OnClickListener {

    private AdDownloadProgressButton button;
    private AdvertisementCard card;
    private AdActionHandler actionHandler;
    /**
     * Built from the card in bind; clicks in the start, paused and failed states use it.
     */
    private AdClickHandler2 downloadTask;
    private int sourceType;
    private String sourcePage;

    public AdDownloadButtonHelper(AdDownloadProgressButton button) {
        bindButton(button);
    }

    /** Moves the helper to another button, e.g. after the row was inflated again. */
    public void bindButton(AdDownloadProgressButton button) {
        this.button = button;
        button.setOnClickListener(this);
        // Before bind there is no card, so the new button keeps what it showed; after bind it is
        // redrawn at once from the card's stored status.
        if (card != null) {
            updateState(card.getDownloadStatus(), card.getDownloadProgress());
        }
    }

    /**
     * Binds the ad. The action handler, when not null, is told of every click.
     */
    public void bind(AdvertisementCard card, AdActionHandler actionHandler, int sourceType) {
        this.card = card;
        this.actionHandler = actionHandler;
        this.sourceType = sourceType;
        this.downloadTask = AdClickHandler2.create(card);
        if (TextUtils.isEmpty(card.huodongButtonName)) {
            // Stored into the card itself, so this card's later default labels show this text
            // instead of an empty one.
            card.huodongButtonName = button.getResources().getString(R.string.ad_download_default);
        }
        int status = card.getDownloadStatus();
        // The installed check comes first, so a stored 103 for an app that is already installed
        // becomes 102, and a stored 102 whose app was removed falls back to 0 and shows the start
        // label.
        if (status == 102 && !AdImpressionTracker.isInstalled(card.getPackageName(), button.getContext())) {
            status = 0;
        } else if (status != 102 && AdImpressionTracker.isInstalled(card.getPackageName(), button.getContext())) {
            status = 102;
        } else if ((status == 103 || status == 101) && TextUtils.isEmpty(AdDownloadStatus.getApkPath(card))) {
            status = 0;
        } else if (status == 101) {
            // AdDownloadManager marks a finished download 101; its apk is there to install.
            status = 103;
        }
        updateState(status, card.getDownloadProgress());
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Shows the status and progress (0 to 100) and stores them in the card.
     */
    public void updateState(int status, int progress) {
        // With no bound card, nothing is stored or drawn.
        if (card == null) {
            return;
        }
        card.setDownloadStatus(status);
        card.setDownloadProgress(progress);
        button.setProgressText(status, getLabel(status, progress), progress);
    }

    private String getLabel(int status, int progress) {
        switch (status) {
            case 1:
                return button.getResources().getString(R.string.ad_download_pending);
            case 2:
                // A progress of 37 gives the label "37%".
                return progress + "%";
            case 4:
                return button.getResources().getString(R.string.ad_download_to_continue);
            case 16:
                return button.getResources().getString(R.string.ad_download_failed);
            case 101:
                return button.getResources().getString(R.string.ad_download_installing);
            case 102:
                return button.getResources().getString(R.string.ad_download_open);
            case 103:
                return button.getResources().getString(R.string.ad_download_install);
            default:
                // Status 0 and any value not listed show the card's button name.
                return card.huodongButtonName;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call must pair with the enter call above, so the early return makes it too.
        if (card == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (actionHandler != null) {
            // Runs for every click on a bound card, before the status is read, even in states such
            // as 1 or 101 where the click does nothing else.
            actionHandler.onAction();
        }
        int status = card.getDownloadStatus();
        if (status == 2) {
            // 下载中，点击暂停
            updateState(4, card.getDownloadProgress());
            AdDownloadManager.startDownload(card);
        } else if (status == 102) {
            // 打开app
            AdClickHandler2.create(card).open(v.getContext());
        } else if (status == 103) {
            String path = AdDownloadStatus.getApkPath(card);
            if (!TextUtils.isEmpty(path)) {
                AdDownloadStatus.install(v.getContext(), path, card, 1);
                // install has already marked the card 101; this call also stores progress 100 and
                // redraws the button as installing.
                updateState(101, 100);
            } else {
                // The apk is gone, so the button returns to its start state at progress 0.
                updateState(0, 0);
            }
        } else if (status == 0 || status == 4 || status == 16) {
            downloadTask.open(v.getContext(), 1, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
