/*
 * Feed ad card holder that adds a download progress button and an action-description label to the
 * feedback card. bindViews wires the toggle and hands the download button to a single
 * AdDownloadButtonHelper, created on the first call and only rebound on later calls, before the
 * base class binds its own views. updateDescription shows or hides the label from
 * card.actionDescription, and availableWidth narrows the width the parent leaves by the button and
 * label widths.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;

import unnamed.AdCardListener;
import unnamed.AdConfig2;
import unnamed.AdDownloadButtonHelper;
import unnamed.DensityUtils;

public class AdCardWithDownloadViewHolder extends AdCardWithFeedbackViewHolder {
    AdDownloadProgressButton downloadButton;
    TextView descriptionView;
    /**
     * Defaults to one minute (60 × 1000 ms); the constructor lowers it to 500 ms when the shared
     * config mode is 1.
     */
    long refreshInterval = 60L * 1000;

    public AdCardWithDownloadViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

        summaryView = (TextView) findView(R.id.summary);
        descriptionView = (TextView) findView(R.id.txtCount);

        // The 12f value goes through DensityUtils.toPixels before it reaches setTextSize.
        float font12 = DensityUtils.toPixels(12f);
        if (descriptionView != null) {
            descriptionView.setTextSize(font12);
        }

        if (AdConfig2.getInstance().mode == 1) {
            refreshInterval = 500L;
        }
    }

    @Override
    public void bind(AdvertisementCard advertisement, AdCardListener listener) {
        super.bind(advertisement, listener);
    }

    @Override
    protected void bindViews() {
        toggleButton = findView(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }

        downloadButton = (AdDownloadProgressButton) findView(R.id.downloadBtn);
        // Keeps one helper per holder: when a recycled holder binds again, its existing helper is
        // pointed at the button found now rather than replaced.
        if (downloadButton != null && downloadHelper == null) {
            downloadHelper = new AdDownloadButtonHelper(downloadButton);
        } else if (downloadButton != null) {
            downloadHelper.bindButton(downloadButton);
        }

        // Runs after the download views are found, so the base bind logic sees downloadButton and
        // downloadHelper already set.
        super.bindViews();
    }

    @Override
    protected void updateDescription() {
        if (descriptionView != null) {
            if (!TextUtils.isEmpty(card.actionDescription)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(card.actionDescription);
            } else {
                // GONE rather than INVISIBLE, so an empty description takes no space in the row.
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected float availableWidth() {
        // Example: if the parent leaves 772 px, a 180 px button and a 90 px label leave 502 px;
        // views not yet laid out report width 0 and subtract nothing.
        float width = super.availableWidth();

        if (downloadButton != null) {
            width -= downloadButton.getWidth();
        }

        if (descriptionView != null) {
            width -= descriptionView.getWidth();
        }

        return width;
    }
}
