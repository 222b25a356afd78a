/*
 * Shows an ad with a small thumbnail, an optional source label and an optional count text, and
 * serves as the base class that AdCardTemplate3 extends. initViews looks the views up once, builds
 * a download click listener and sizes the thumbnail cell from the screen. bindData fills the
 * labels and then calls initDefaults, the hook that loads the image and that AdCardTemplate3
 * overrides.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdListPaddingHelper;
import unnamed.AdUrlUtils;
import unnamed.AdUtils;
import unnamed.AppHelper;
import unnamed.DensityUtil;

public class AdCardTemplate4 extends AdCardWithFeedback {
    private TextView countText;
    private YdNetworkImageView smallImage;
    private View.OnClickListener downloadClickListener;

    public AdCardTemplate4(Context context) {
        this(context, null);
    }

    public AdCardTemplate4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
            countText = (TextView) findViewById(R.id.txtCount);
            // Acts only when actionUrl is non-empty. When downloads are restricted, the download
            // is handed over with just the card. Otherwise the app name and an apk name of appName
            // plus ".apk" (for example "Foo.apk") are passed, and the card's download report URL
            // is reported with its aid.
            downloadClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String apkName = adCard.appName + ".apk";
                    if (!TextUtils.isEmpty(adCard.actionUrl)) {
                        if (AppHelper.getInstance().isDownloadRestricted()) {
                            AdUtils.handleDownload(getContext(), adCard, 1);
                        } else {
                            AdUtils.handleDownload(getContext(), adCard, adCard.appName, apkName, 1);
                            AdUrlUtils.reportUrls(new String[]{adCard.getDownloadReportUrl()}, String.valueOf(adCard.getAid()), false);
                        }
                    }
                }
            };
            // The cell is a third of the shorter screen side, less a 6 sp-scaled gap and both list
            // paddings, at a 16:10 ratio. For example, shorter side 1080, scaled density 3 and
            // padding 30 give (1080 - 18 - 60) / 3 = 334 wide and 208 high.
            if (smallImage != null) {
                float imgPadding = 6 * DensityUtil.getScaledDensity();
                float itemPadding = AppHelper.getContext().getResources().getDimension(AdListPaddingHelper.getInstance().getPaddingRes()) * 2;
                int cellWidth = (int) ((Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()) -
                        imgPadding - itemPadding) / 3);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) smallImage.getLayoutParams();
                lp.width = cellWidth;
                lp.height = (int) (0.625f * cellWidth);
                smallImage.setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void bindData() {
        // Nothing is bound until both the data holder and the ad are present.
        if (dataHolder == null || adCard == null) {
            return;
        }
        // The source is hidden when it is empty, and also when it equals the fixed label literal,
        // so only other sources are shown.
        if (!TextUtils.isEmpty(adCard.source) && !TextUtils.equals(adCard.source, "推广")) {
            sourceView.setText(adCard.source);
            sourceView.setVisibility(VISIBLE);
        }else{
            sourceView.setVisibility(GONE);
        }
        // countText shows only when the count is non-empty.
        if (!TextUtils.isEmpty(adCard.actionDescription)) {
            countText.setText(adCard.actionDescription);
            countText.setVisibility(VISIBLE);
        } else if (countText != null) {
            countText.setVisibility(GONE);
        }
        // The image is loaded last, through the hook that subclasses can override.
        initDefaults();
    }

    /**
     * Package-private hook that AdCardTemplate3 replaces to load its large image instead.
     */
    void initDefaults() {
        loadImage(smallImage, adCard.getImageUrl(), 0);
    }
}
