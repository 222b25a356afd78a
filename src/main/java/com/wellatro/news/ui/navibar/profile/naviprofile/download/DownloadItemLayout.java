/*
 * Shows one downloaded ad as a list row: the source text, a download progress button driven by
 * AdDownloadButtonHelper, and a delete control. bindAd has to run before the row receives clicks
 * or events, because both paths read the bound card. A delete click and a matching download event
 * with status 102 both end in the same removal callback, so the list owner handles removal in one
 * place. EventBus registration follows attach and detach, so only attached rows receive events.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadButtonHelper;
import unnamed.AdDownloadEvent;
import unnamed.AdDownloadEventHandler;
import unnamed.AdDownloadManager;
import unnamed.DownloadViewHolder;

/**
 * Row for one downloaded ad. While attached it listens on the default EventBus and keeps its
 * button in step with download events for its own download url.
 */
@NBSInstrumented
public class DownloadItemLayout extends YdRelativeLayout implements View.OnClickListener {

    private TextView sourceView;
    private AdDownloadButtonHelper downloadButtonHelper;
    private DownloadViewHolder.OnAdRemovedListener removeListener;
    private AdvertisementCard adCard;

    public DownloadItemLayout(Context context) {
        super(context);
        initViews();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors. It inflates the row layout into this view itself, so the
     * button helper and source view exist before any bindAd call.
     */
    private void initViews() {
        inflate(getContext(), R.layout.navi_ad_download_item, this);
        AdDownloadProgressButton button = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
        downloadButtonHelper = new AdDownloadButtonHelper(button);
        sourceView = (TextView) findViewById(R.id.line_source);
        findViewById(R.id.line_delete).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same guard on detach avoids unregistering a row that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.line_delete:
                // The download is removed through AdDownloadManager only when the card status is 2
                // or 4. For any other status the row is still dropped from the list by the
                // listener below.
                if (adCard.getDownloadStatus() == 2 || adCard.getDownloadStatus() == 4) {
                    AdDownloadManager.removeDownload(getContext(), adCard, 3);
                }
                // The listener is optional. Without it the row stays on screen even after its
                // download is removed.
                if (removeListener != null) {
                    removeListener.onAdRemoved();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Keeps the card for later click and event handling and passes it to the button helper, which
     * draws the button state. The source page tag is set right after binding.
     */
    public void bindAd(@NonNull AdvertisementCard ad) {
        this.adCard = ad;
        sourceView.setText(ad.getSource());
        downloadButtonHelper.bind(ad, null, 3);
        downloadButtonHelper.setSourcePage("profile");
    }

    public void setAdDownloadLineRemoveListener(DownloadViewHolder.OnAdRemovedListener listener) {
        this.removeListener = listener;
    }

    /**
     * Sticky subscription delivered on the main thread. On registration EventBus immediately
     * delivers the last sticky event of a matching type, so a row attached after a download
     * changed still sees that state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof AdDownloadEvent) {
            AdDownloadEvent ade = (AdDownloadEvent) event;
            // Events are matched by package name, not by card identity, so a row ignores every
            // download except the one for its own package. TextUtils.equals treats two nulls as
            // equal.
            if (!TextUtils.equals(ade.packageName, adCard.getPackageName())) {
                return;
            }
            AdDownloadEventHandler.handle(adCard, downloadButtonHelper, ade);
            // After the handler has updated the card and button, status 102 additionally asks the
            // owner to remove this row.
            if (ade.status == 102) {
                if (removeListener != null) {
                    removeListener.onAdRemoved();
                }
            }
        }
    }
}
