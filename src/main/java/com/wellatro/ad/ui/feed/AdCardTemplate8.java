/*
 * Shows an ad with a logo, a promotional image, up to three headlines and up to three subtitles,
 * each subtitle able to open its own URL. initViews collects the slot views into fixed-size
 * arrays, and bindData fills images, headlines and subtitles from adCard's arrays, hiding the
 * slots and dividers those arrays do not fill. On a click the card is tracked first. A subtitle
 * then opens its matching subtitle_urls entry through the ad web view route, the ad layout goes to
 * handleClick, and any other view is only tracked.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdWebUrlBuilder;
import unnamed.AdUtils;
import unnamed.Router;

@NBSInstrumented
public class AdCardTemplate8 extends AdCardWithFeedback {
    private YdNetworkImageView logoImage;
    private YdNetworkImageView promoteImage;
    private View adTagView;
    /**
     * Three slots each, indexed 0 to 2 by bindHeadlines and bindSubtitles.
     */
    private TextView[] headlineViews = new TextView[3];
    private TextView[] subtitleViews = new TextView[3];
    /**
     * dividerViews[i] sits between subtitle i and subtitle i+1, so there are two.
     */
    private View[] dividerViews = new View[2];
    private LinearLayout adLayout;

    public AdCardTemplate8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate8(Context context) {
        this(context, null);
    }

    @Override
    protected void bindData() {
        if (adTagView != null) {
            adTagView.setVisibility(adCard.noAdTag ? GONE : VISIBLE);
        }
        bindImages();
        bindHeadlines();
        bindSubtitles();
    }

    /**
     * Two URLs fill the logo and then the promo image, and one URL fills only the promo image. Any
     * other count loads nothing and leaves both views as they were.
     */
    private void bindImages() {
        final int len = adCard.image_urls.length;
        if (len == 2) {
            loadImage(logoImage, adCard.image_urls[0], 0);
            loadImage(promoteImage, adCard.image_urls[1], 0);
        }
        if (len == 1) {
            loadImage(promoteImage, adCard.image_urls[0], 0);
        }
    }

    /**
     * Shows at most three subtitles, each one after the first preceded by its divider. For 2
     * entries the first loop handles subtitles 0 and 1 and divider 0, then the second loop hides
     * subtitle 2 and divider 1. An empty entry hides its view but still shows the divider before
     * it, and an empty array changes nothing.
     */
    private void bindSubtitles() {
        final int len = adCard.multi_subtitles.length;
        if (len >= 1) {
            int n = Math.min(len, 3);
            for (int i = 0; i < n; ++i) {
                if (i > 0) {
                    dividerViews[i - 1].setVisibility(VISIBLE);
                }
                if (TextUtils.isEmpty(adCard.multi_subtitles[i])) {
                    subtitleViews[i].setVisibility(GONE);
                } else {
                    subtitleViews[i].setText(adCard.multi_subtitles[i]);
                    subtitleViews[i].setVisibility(VISIBLE);
                }
            }
            for (; n < 3; ++n) {
                subtitleViews[n].setVisibility(GONE);
                dividerViews[n - 1].setVisibility(GONE);
            }
        }
    }

    /**
     * Follows the bindSubtitles pattern without dividers: entries past three are ignored, empty
     * ones hidden, unused slots hidden, and an empty array leaves every headline as it was.
     */
    private void bindHeadlines() {
        final int len = adCard.multi_headlines.length;
        if (len >= 1) {
            int n = Math.min(len, 3);
            for (int i = 0; i < n; ++i) {
                if (TextUtils.isEmpty(adCard.multi_headlines[i])) {
                    headlineViews[i].setVisibility(GONE);
                } else {
                    headlineViews[i].setText(adCard.multi_headlines[i]);
                    headlineViews[i].setVisibility(VISIBLE);
                }
            }
            for (; n < 3; ++n) {
                headlineViews[n].setVisibility(GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            logoImage = findViewById(R.id.logo_image);
            promoteImage = findViewById(R.id.promote_image);
            adTagView = findViewById(R.id.ad_tag);
            titleView = findViewById(R.id.title);
            // The three headline views are looked up inside the headlines_tv container, so
            // textView1 to textView3 resolve within it.
            headlineViews[0] = findViewById(R.id.headlines_tv).findViewById(R.id.textView1);
            headlineViews[1] = findViewById(R.id.headlines_tv).findViewById(R.id.textView2);
            headlineViews[2] = findViewById(R.id.headlines_tv).findViewById(R.id.textView3);
            subtitleViews[0] = findViewById(R.id.subtitles_tv1);
            subtitleViews[1] = findViewById(R.id.subtitles_tv2);
            subtitleViews[2] = findViewById(R.id.subtitles_tv3);
            subtitleViews[0].setOnClickListener(this);
            subtitleViews[1].setOnClickListener(this);
            subtitleViews[2].setOnClickListener(this);
            dividerViews[0] = findViewById(R.id.vertical_divider_line1);
            dividerViews[1] = findViewById(R.id.vertical_divider_line2);
            adLayout = findViewById(R.id.layout_ad);
            adLayout.setOnClickListener(this);
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        return -1;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        // track click
        trackClick();

        // A subtitle click opens a URL only when subtitle_urls has an entry at that index;
        // otherwise the click is tracked and nothing else happens, as for any view other than
        // layout_ad.
        int len = adCard.subtitle_urls.length;

        int id = view.getId();
        if (id == R.id.subtitles_tv1 && len >= 1) {
            openUrl(adCard.subtitle_urls[0]);
        } else if (id == R.id.subtitles_tv2 && len >= 2) {
            openUrl(adCard.subtitle_urls[1]);
        } else if (id == R.id.subtitles_tv3 && len >= 3) {
            openUrl(adCard.subtitle_urls[2]);
        } else if (id == R.id.layout_ad) {
            handleClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openUrl(String url) {
        if (adCard != null) {
            // An empty subtitle URL falls back to the card's click URL. When both are empty
            // nothing opens and the tracking calls below do not run.
            if (TextUtils.isEmpty(url))
                url = adCard.getClickUrl();
            if (!TextUtils.isEmpty(url)) {
                // The timestamp serves as the click id for both the route and the second tracking
                // call.
                final long cid = System.currentTimeMillis();
                Router.getInstance()
                        .build("/m/adwebview")
                        .with("ad_card", adCard)
                        .with("url",
                                AdWebUrlBuilder.build(url, String.valueOf(adCard.getAid()), true))
                        .with("cid", cid)
                        .navigate();

                // track click
                AdUtils.trackClick(adCard, true, null);
                AdUtils.trackClick(adCard, cid, url);
            }
        }
    }
}
