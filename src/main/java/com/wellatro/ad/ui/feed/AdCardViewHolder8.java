/*
 * Binds an ad card with up to three headlines, up to three clickable subtitles separated by two
 * dividers, a logo and a promotional image. bindData sets the ad tag and then fills the images,
 * headlines and subtitles from arrays on the bound card. onClick starts an ad interaction for
 * every tap. A subtitle tap opens the URL at the same index in subtitle_urls through openUrl, and
 * a tap on the ad layout ends the interaction.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdImpressionTracker;
import unnamed.AdWebUrlBuilder;
import unnamed.Router;

@NBSInstrumented
public class AdCardViewHolder8 extends AdCardWithFeedbackViewHolder {
    private static final String TAG = AdCardViewHolder8.class.getSimpleName();
    /**
     * These array indexes match the card's headline, subtitle and subtitle-URL arrays.
     * dividerViews[i - 1] sits before subtitleViews[i].
     */
    TextView[] headlineViews = new TextView[3];
    TextView[] subtitleViews = new TextView[3];
    View[] dividerViews = new View[2];
    YdNetworkImageView logoImage;
    YdNetworkImageView promoteImage;
    View adTagView;
    LinearLayout adLayout;
    public AdCardViewHolder8(ViewGroup container) {
        super(container, R.layout.ad_news_list_8);

        titleView = (TextView) findViewById(R.id.title);

        // The three headline views live inside the headlines_tv container, so they are looked up
        // within it.
        headlineViews[0] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView1);
        headlineViews[1] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView2);
        headlineViews[2] = (TextView) findViewById(R.id.headlines_tv).findViewById(R.id.textView3);

        subtitleViews[0] = (TextView) findViewById(R.id.subtitles_tv1);
        subtitleViews[1] = (TextView) findViewById(R.id.subtitles_tv2);
        subtitleViews[2] = (TextView) findViewById(R.id.subtitles_tv3);

        subtitleViews[0].setOnClickListener(this);
        subtitleViews[1].setOnClickListener(this);
        subtitleViews[2].setOnClickListener(this);

        dividerViews[0] = findViewById(R.id.vertical_divider_line1);
        dividerViews[1] = findViewById(R.id.vertical_divider_line2);

        adLayout = (LinearLayout) findViewById(R.id.layout_ad);
        adLayout.setOnClickListener(this);
        logoImage = (YdNetworkImageView) findViewById(R.id.logo_image);
        promoteImage = (YdNetworkImageView) findViewById(R.id.promote_image);
        adTagView = findViewById(R.id.ad_tag);
    }

    @Override
    protected void bindData() {
        if (adTagView != null) {
            adTagView.setVisibility(adCard.noAdTag ? View.GONE : View.VISIBLE);
        }
        bindImages();
        bindHeadlines();
        bindSubtitles();
    }

    private void bindImages() {
        // Two URLs fill the logo and then the promote image. One URL goes to the promote image.
        // Any other count loads neither.
        int imageSize = adCard.image_urls.length;

        if (imageSize == 2) {
            showImage(logoImage, adCard.image_urls[0], 0);
            showImage(promoteImage, adCard.image_urls[1], 0);
        }
        if (imageSize == 1) {
            showImage(promoteImage, adCard.image_urls[0], 0);
        }
    }

    private void bindSubtitles() {
        // An empty array returns early and leaves all subtitle views and dividers as the previous
        // bind left them.
        int size = adCard.multi_subtitles.length;
        if (size < 1) {
            return;
        }
        int min = Math.min(size, 3);
        // Only the first three entries are used. For i above 0, the divider before that slot is
        // shown even when the subtitle is empty and hidden.
        for (int i = 0; i < min; i++) {
            if (i > 0) {
                dividerViews[i - 1].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(adCard.multi_subtitles[i])) {
                subtitleViews[i].setVisibility(View.GONE);
            } else {
                subtitleViews[i].setText(adCard.multi_subtitles[i]);
                subtitleViews[i].setVisibility(View.VISIBLE);
            }
        }
        // Unused slots are hidden along with their dividers. With 2 subtitles, slot 2 and divider
        // 1 are hidden while divider 0 stays visible.
        for (int i = min; i < 3; i++) {
            subtitleViews[i].setVisibility(View.GONE);
            dividerViews[i - 1].setVisibility(View.GONE);
        }
    }

    private void bindHeadlines() {
        // Same rules as the subtitles, without dividers. An empty array changes nothing, empty
        // strings hide their slot, and slots past the array length are hidden.
        int size = adCard.multi_headlines.length;
        if (size < 1) {
            return;
        }

        int min = Math.min(size, 3);

        for (int i = 0; i < min; i++) {
            if (TextUtils.isEmpty(adCard.multi_headlines[i])) {
                headlineViews[i].setVisibility(View.GONE);
            } else {
                headlineViews[i].setText(adCard.multi_headlines[i]);
                headlineViews[i].setVisibility(View.VISIBLE);
            }
        }
        for (int i = min; i < 3; i++) {
            headlineViews[i].setVisibility(View.GONE);
        }
    }

    @Override
    protected int getCardStyle() {
        return -1;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        beginAdInteraction();
        // If subtitle_urls is too short for a subtitle's index, the tap opens nothing, though the
        // interaction has already begun.
        int len = adCard.subtitle_urls.length;
        int i = view.getId();
        if (i == R.id.subtitles_tv1) {
            if (len >= 1) {
                openUrl(adCard.subtitle_urls[0]);
            }
        } else if (i == R.id.subtitles_tv2) {
            if (len >= 2) {
                openUrl(adCard.subtitle_urls[1]);
            }
        } else if (i == R.id.subtitles_tv3) {
            if (len >= 3) {
                openUrl(adCard.subtitle_urls[2]);
            }
        } else if (i == R.id.layout_ad) {
            endAdInteraction();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * An empty subtitle URL falls back to the card's click URL, and if that is empty too nothing
     * opens. The web view gets the URL wrapped by AdWebUrlBuilder with the card's aid, while the
     * landing-page report gets the unwrapped URL. Both share the same timestamp cid.
     */
    private void openUrl(String url) {
        if (adCard == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            url = adCard.getClickUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        long cid = System.currentTimeMillis();
        Router.getInstance().build("/m/adwebview")
                .withParam("ad_card", adCard)
                .withParam("url", AdWebUrlBuilder.build(url, String.valueOf(adCard.getAid()), true))
                .withParam("cid", cid)
                .navigate();
        AdImpressionTracker.reportClick(adCard, true, null);
        AdImpressionTracker.reportLandingPage(adCard, cid, url);
    }
}
