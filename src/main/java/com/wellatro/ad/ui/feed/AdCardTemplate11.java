/*
 * Renders an ad card with a large image, a source line and an activity row holding an icon and a
 * name, with all font sizes scaled through DisplayUtils. setItemData installs a click listener on
 * the activity container that picks a target URL, opens the ad web view route and then records the
 * click, the web-view open and the landing URL. bindData hides the source and the large image when
 * their values are empty, and fills the activity icon and name only when they are present.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdItemCallback;
import unnamed.AdItemData;
import unnamed.AdWebUrlBuilder;
import unnamed.AdUtils;
import unnamed.DisplayUtils;
import unnamed.Router;

public class AdCardTemplate11 extends AdBaseCardView {
    private YdNetworkImageView largeImage;
    private TextView sourceView3;
    private YdNetworkImageView activityIcon;
    private TextView activityName;

    public AdCardTemplate11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardTemplate11(Context context) {
        super(context);
    }

    public AdCardTemplate11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            activityIcon = (YdNetworkImageView) findViewById(R.id.activityIcon);
            activityName = (TextView) findViewById(R.id.activityName);
            activityName.setTextSize(DisplayUtils.scaleFontSize(11.0f));
            // titleView comes from the parent's initViews, so super.initViews must run before this
            // line.
            titleView.setTextSize(DisplayUtils.scaleFontSize(DisplayUtils.getTitleFontSize()));
            sourceView3 = (TextView) findViewById(R.id.source);
            sourceView3.setTextSize(DisplayUtils.scaleFontSize(12.0f));
        }
    }

    @Override
    public void setItemData(AdItemData item, int position, AdItemCallback cb, boolean latest,
                            boolean showDivider) {
        // The caller's showDivider is dropped and false is always passed, so this card is never
        // drawn with a divider.
        super.setItemData(item, position, cb, latest, false);
        findViewById(R.id.activity_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                // Both an empty value and the literal text "null", in any case, count as missing.
                // activityUrl is preferred and getClickUrl is the fallback. If both are missing
                // the tap does nothing, and no report is sent.
                if (TextUtils.isEmpty(adCard.activityUrl) || "null".equalsIgnoreCase(adCard.activityUrl)) {
                    url = adCard.getClickUrl();
                } else {
                    url = adCard.activityUrl;
                }
                if (TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url)) {
                    return;
                }
                // The current time in milliseconds is used as cid. The same value goes to the web
                // view route and to reportLandingUrl.
                long cid = System.currentTimeMillis();
                String initLink = adCard.getClickUrl();
                // The page that opens is always built from getClickUrl, even when url came from
                // activityUrl. url is only used for the check above and for the landing report.
                String link = AdWebUrlBuilder.build(initLink, String.valueOf(adCard.getAid()), true);
                Router.getInstance().build("/m/adwebview")
                        .withObject("ad_card", adCard)
                        .withString("url", link)
                        .withLong("cid", cid)
                        .navigate();

                AdUtils.reportClick(adCard, null, null, null);
                AdUtils.reportWebViewOpen(adCard, true, null);
                AdUtils.reportLandingUrl(adCard, cid, url);
            }
        });
    }

    @Override
    protected void bindData() {
        if (TextUtils.isEmpty(adCard.source)) {
            sourceView3.setVisibility(GONE);
        } else {
            sourceView3.setText(adCard.source);
            sourceView3.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            loadImage(largeImage, adCard.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(GONE);
        }
        // The icon and the name are set only when present. When absent, these views keep what a
        // previous bind left in them.
        if (!TextUtils.isEmpty(adCard.activityIconUrl)) {
            loadImage(activityIcon, adCard.activityIconUrl, 4);
        }
        if (!TextUtils.isEmpty(adCard.activityName)) {
            activityName.setText(adCard.activityName);
        }
    }
}
