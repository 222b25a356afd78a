/*
 * Extends the feedback ad card with an optional count text and an optional download progress
 * button, each looked up once from the inflated layout and null-checked, so a layout may omit
 * either. initViews does its work only while the card is not yet initialized, and it installs a
 * download button helper as reporter when the button exists. bindData shows the action description
 * in the count view or hides it. getDateRestWidth takes the space the parent reports and subtracts
 * the widths of whichever of the two widgets exist.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;

import unnamed.DisplayUtils;
import unnamed.AdDownloadButtonHelper;

public class AdCardBasedTemplate extends AdCardWithFeedback {
    private TextView countView;
    private AdDownloadProgressButton downloadButton;

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // titleView is pointed at the view with id summary and given the title font size. This
            // happens after super.initViews, so the value set here is the one that stays.
            titleView = (TextView) findViewById(R.id.summary);
            if (titleView != null) {
                titleView.setTextSize(DisplayUtils.getTitleFontSize());
            }
            countView = (TextView) findViewById(R.id.txtCount);
            if (countView != null) {
                countView.setTextSize(getBottomPanelSize());
            }
            downloadButton = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
            if (downloadButton != null) {
                // Set download progress view if exists
                reporter = new AdDownloadButtonHelper(downloadButton);
            }
        }
    }

    @Override
    protected void bindData() {
        if (countView != null) {
            // A null or empty description hides the count view with GONE, so it takes no room in
            // the row instead of leaving a blank gap.
            if (!TextUtils.isEmpty(adCard.actionDescription)) {
                countView.setVisibility(VISIBLE);
                countView.setText(adCard.actionDescription);
            } else {
                countView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected float getDateRestWidth() {
        // Widths come from getWidth, so before layout they are zero and nothing is subtracted. For
        // example, 600 from the parent minus a 120 button and an 80 count leaves 400.
        float restWidth = super.getDateRestWidth();
        if (downloadButton != null) {
            restWidth -= downloadButton.getWidth();
        }
        if (countView != null) {
            restWidth -= countView.getWidth();
        }
        return restWidth;
    }
}
