/*
 * Binds an ad card that shows the distance to a business and its business-center name, and builds
 * a bottom-panel click URL that carries the business name and coordinates. bindData formats the
 * distance, rebuilds click_url_bottom from origin_click_url_bottom and then loads the large image.
 * onClick sends taps on the bottom panel to the ad web view with that URL and reports the click
 * and the landing page. All other taps go to the superclass.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import unnamed.AdCardListener;
import unnamed.AdImpressionTracker;
import unnamed.Router;

@NBSInstrumented
public class AdCardViewHolder73 extends AdCardViewHolder4 {
    /**
     * These fields are assigned only after the superclass constructor returns, so they are still
     * null during any code that constructor runs.
     */
    protected YdRatioImageView largeImage = (YdRatioImageView) findViewById(R.id.large_image);
    protected View titleBackground = findViewById(R.id.title_background);
    protected TextView distanceText = (TextView) findViewById(R.id.distance);
    protected TextView businessCenterText = (TextView) findViewById(R.id.business_center);

    public AdCardViewHolder73(ViewGroup container) {
        this(container, R.layout.ad_news_list_73);
    }

    public AdCardViewHolder73(ViewGroup container, int layout) {
        super(container, layout);
    }

    @Override
    protected int getCardStyle() {
        return 1;
    }

    @Override
    protected void bindViews() {
        // The toggle button may be absent from the layout, so it is wired only when found. The
        // content view gets both click and touch handling before the superclass binds its own
        // views.
        toggleButton = findViewById(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        super.bindViews();
    }

    @Override
    protected void bindData() {
        // A negative distance leaves the text untouched. Below 1 the value is shown in meters and
        // truncated, so 0.3456 becomes 345 and "345m".
        if (adCard.distance >= 0) {
            if (adCard.distance < 1) {
                int distance = (int) (adCard.distance * 1000);
                String distanceStr = String.format("%sm", distance);
                distanceText.setText(distanceStr);
            } else {

                // At 1 or more the value is rounded to two decimals with US symbols, so the dot
                // parses back as a Double. For example, 12.3 becomes "12.30", then 12.3, shown as
                // "12.3km".
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数，不足的补0
                Double distance = Double.valueOf(df.format(adCard.distance));
                String distanceStr = String.format("%skm", distance);//返回的是String类型的
                distanceText.setText(distanceStr);
            }
        }
        if (!TextUtils.isEmpty(adCard.businessCenter)) {
            businessCenterText.setText(adCard.businessCenter);
        }
        // The click URL is rebuilt on every bind, before the image is loaded.
        appendBusinessParams();
        bindImage();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String url = adCard.click_url_bottom;
        if (view.getId() == R.id.bottom_ad_panel && !TextUtils.isEmpty(adCard.click_url_bottom)) {
            beginAdInteraction();
            // One timestamp serves as the cid for both the navigation and the landing-page report,
            // which ties the two together.
            long cid = System.currentTimeMillis();
            Router.getInstance().build("/m/adwebview").withParam("ad_card", adCard).withParam("url", url).withParam("cid", cid).navigate();
            AdImpressionTracker.reportClick(adCard, true, UUID.randomUUID().toString());
            AdImpressionTracker.reportLandingPage(adCard, cid, url);
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts from origin_click_url_bottom each time, so binding the same card again does not stack
     * parameters. A URL without "?" gets "?name=", otherwise "&name=". The UTF-8 URL-encoded
     * business center follows, then latitude and longitude. With no origin URL, click_url_bottom
     * is left as it was.
     */
    private void appendBusinessParams() {
        if (!TextUtils.isEmpty(adCard.origin_click_url_bottom)) {
            StringBuilder outStr = new StringBuilder(adCard.origin_click_url_bottom);
            if (!adCard.origin_click_url_bottom.contains("?")) {
                outStr.append("?");
            } else {
                outStr.append("&");
            }
            outStr.append("name=");
            try {
                outStr.append(URLEncoder.encode(adCard.businessCenter, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                outStr.append("");
                e.printStackTrace();
            }
            outStr.append("&latitude=").append(adCard.latitude)
                    .append("&longitude=").append(adCard.longitude);
            adCard.click_url_bottom = outStr.toString();
        }
    }

    @Override
    public void bind(com.wellatro.ad.data.AdvertisementCard advertisementCard, AdCardListener listener) {
        super.bind(advertisementCard, listener);
    }

    @Override
    public void bindImage() {
        showImage(largeImage, adCard.getImageUrl(), 7);
    }
}
