/*
 * Shows an app-style ad card with an icon, the app name and an optional source line, with feedback
 * handling inherited from AdCardWithFeedback. initViews looks the views up once, guarded by the
 * inherited initialized flag, and fixes their text sizes. bindData then copies appName, source and
 * the image URL from adCard into those views on every bind.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DisplayUtils;
import unnamed.AdDownloadButtonHelper;

public class AdCardTemplate25 extends AdCardWithFeedback {
    private YdNetworkImageView iconImage;
    private TextView nameText;
    private TextView sourceText;
    private AdDownloadProgressButton downloadBtn;

    public AdCardTemplate25(Context context) {
        this(context, null);
    }

    public AdCardTemplate25(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate25(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            iconImage = (YdNetworkImageView) findViewById(R.id.imgIcon);
            nameText = (TextView) findViewById(R.id.name);
            nameText.setTextSize(DisplayUtils.getTextSize());
            sourceText = (TextView) findViewById(R.id.source);
            sourceText.setVisibility(GONE);
            sourceText.setTextSize(getBottomPanelSize());

            downloadBtn = (AdDownloadProgressButton) findViewById(R.id.downloadBtn);
            // The layout may have no download button, and reporter is only created when one is
            // found.
            if (downloadBtn != null) {
                reporter = new AdDownloadButtonHelper(downloadBtn);
            }
        }
    }

    @Override
    protected void bindData() {
        nameText.setText(adCard.appName);
        // The source line shows only for a non-empty source and is set to GONE otherwise, so a
        // reused card does not keep the previous ad's source.
        if (!TextUtils.isEmpty(adCard.source)) {
            sourceText.setVisibility(VISIBLE);
            sourceText.setText(adCard.source);
        } else {
            sourceText.setVisibility(GONE);
        }
        loadImage(iconImage, adCard.getImageUrl(), 0);
    }
}
