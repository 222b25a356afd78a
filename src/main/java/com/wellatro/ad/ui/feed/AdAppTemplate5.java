/*
 * Shows an app-style feed ad with an icon, a name, an optional summary, an optional source label,
 * an action-description line and a download progress button. The base card's setItemData calls
 * initViews and then bindData. Views are therefore looked up once per inflated layout and filled
 * again on every bind. The download button is wrapped in a helper and stored as the base card's
 * reporter, which the base binds to the card before bindData runs.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdSettings;
import unnamed.DisplayUtils;
import unnamed.AdDownloadButtonHelper;

public class AdAppTemplate5 extends AdCardWithFeedback {

    private YdNetworkImageView iconView;
    private TextView nameView;
    private TextView summaryView;
    private TextView sourceLabel;
    private TextView countView;

    private AdDownloadProgressButton downloadButton;

    private long refreshIntervalMillis = 1000 * 60L;

    public AdAppTemplate5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdAppTemplate5(Context context) {
        this(context, null);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The base card clears initialized only while no card has been bound yet, so these lookups
        // run once; super.initViews then sets the flag to true.
        if (!initialized) {
            super.initViews();

            iconView = (YdNetworkImageView) findViewById(R.id.imgIcon);
            nameView = (TextView) findViewById(R.id.name);
            nameView.setTextSize(DisplayUtils.getTitleTextSize());
            summaryView = (TextView) findViewById(R.id.summary);
            sourceLabel = (TextView) findViewById(R.id.source);
            // R.id.source is the same view that the base card's bottom panel sizes and fills with
            // text. It starts hidden, and bindData shows it only when the card has a source.
            sourceLabel.setVisibility(GONE);
            countView = (TextView) findViewById(R.id.txtCount);
            sourceLabel.setTextSize(getBottomPanelSize());
            countView.setTextSize(getBottomPanelSize());

            downloadButton = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);

            if (AdSettings.get().refreshMode == 1) {
                refreshIntervalMillis = 500L;
            }

            // Without a download button, reporter stays unset and the base refresh skips binding
            // the download state.
            if (downloadButton != null) {
                reporter = new AdDownloadButtonHelper(downloadButton);
            }
        }
    }

    @Override
    protected void bindData() {
        nameView.setText(adCard.title);
        if (TextUtils.isEmpty(adCard.summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(adCard.summary);
        }

        if (!TextUtils.isEmpty(adCard.source)) {
            sourceLabel.setVisibility(VISIBLE);
            sourceLabel.setText(adCard.source);
        } else {
            sourceLabel.setVisibility(GONE);
        }
        // The text is cleared when empty, so a reused view does not keep the previous card's
        // action description.
        if (!TextUtils.isEmpty(adCard.actionDescription)) {
            countView.setText(adCard.actionDescription);
        } else {
            countView.setText("");
        }
        // An empty image URL hides the icon view rather than showing a placeholder.
        loadImage(iconView, adCard.getImageUrl(), 0);
    }
}
