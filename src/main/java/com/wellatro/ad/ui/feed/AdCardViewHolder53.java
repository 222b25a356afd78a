/*
 * Shows an ad as a swipeable pager of images with a dot indicator. bindData saves the card's own
 * click URL, type and deeplink, then builds one image view per URL and resets the pager to its
 * first page. The page listener moves the indicator and keeps currentMultiUrl matched to the
 * visible page. Tapping an image rewrites the card into a plain web click, with a URL built from
 * that page's multi-URL. Tapping the card itself restores the saved values before passing the
 * click on, so bindData must run before either click for those values to exist.
 */
package com.wellatro.ad.ui.feed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdWebUrlBuilder;
import unnamed.DisplayUtils;

@NBSInstrumented
public class AdCardViewHolder53 extends AdCardWithFeedbackViewHolder {
    /**
     * Holds the per-page views built by ImagePagerAdapter. Its listener updates both the indicator
     * and currentMultiUrl.
     */
    private final ViewPager imagePager;
    private final IndicatorView indicatorView;

    private final ImagePagerAdapter imageAdapter;


    public AdCardViewHolder53(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_53);

        imagePager = findView(R.id.ad_image_pager);
        imagePager.addOnPageChangeListener(pageChangeListener);
        imageAdapter = new ImagePagerAdapter();

        indicatorView = findView(R.id.indicator);
        indicatorView.setCircle(5, 6);
        indicatorView.setColors(getResources().getColor(R.color.ad_white),
                    getResources().getColor(R.color.ad_white_40_alpha),
                    getResources().getColor(R.color.ad_white_30_alpha));
    }

    @Override
    protected void bindData() {
        // These three values are saved before any image tap can overwrite the card's type, click
        // URL and deeplink. onClick puts them back.
        clickUrl = ((AdvertisementCard)card).url;
        adType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();

        // With no images nothing else is bound.
        if (card.image_urls == null || card.image_urls.length < 1) {
            return;
        }

        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) imagePager.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The pager height is the screen width minus 30 dp. For example, a 1080 px screen at
        // density 3 gives 1080 − 90 = 990 px.
        lp.height = DisplayUtils.getScreenWidth() - (int) (30.0f * DisplayUtils.getDensity());
        itemView.requestLayout();

        // The first page's multi-URL is the default. It stays null when the card has no
        // multi-URLs.
        currentMultiUrl = null;
        if (card.multiUrls.length > 0) {
            currentMultiUrl = card.multiUrls[0];
        }

        imageAdapter.loadImages(card.image_urls);
        // Setting the adapter again after loadImages makes the pager use the new list of views,
        // and the pager then returns to page 0.
        imagePager.setAdapter(imageAdapter);
        imagePager.setCurrentItem(0, true);

        indicatorView.setCurrentIndex(0);
        indicatorView.setTotalCount(card.image_urls.length);
    }

    /**
     * Pages are plain image views kept in a list. They are created up front rather than on demand.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public ImagePagerAdapter() {
        }

        /**
         * A new list and new views are created on every call, so views from the previous bind are
         * not reused.
         */
        public void loadImages(String[] urls) {
            images = new ArrayList<>();

            for (int i = 0; i < urls.length; i++) {
                final YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                showImage(imageView, urls[i], 0);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        beginAdInteraction();

                        // An image tap turns the card into type 0 with no deeplink. Its click URL
                        // comes from AdWebUrlBuilder, using the current page's multi-URL and the
                        // card's aid. The change happens between beginAdInteraction and
                        // endAdInteraction.
                        card.setType(0);
                        card.setDeeplinkUrl(null);
                        String url = AdWebUrlBuilder.build(currentMultiUrl, String.valueOf(card.getAid()), false);
                        card.setClickUrl(url);

                        endAdInteraction();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                images.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // Before loadImages runs, images is null, and the pager shows no pages.
            return images != null && images.size() >= 1 ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //有可能已经加入到windows中了，所以要先判断一下。。。
            if(images.get(position).getParent() == null)
                container.addView(images.get(position), 0);
            return images.get(position);
        }

        /**
         * Views are never removed from the container here. That is why instantiateItem checks for
         * an existing parent before adding a view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener =
                new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            NBSActionInstrumentation.onPageSelectedEnter(i, this);
            indicatorView.setCurrentIndex(i);

            // When there are fewer multi-URLs than pages, the later pages fall back to the first
            // URL. For example, with 3 images and 1 URL, page 2 uses multiUrls[0].
            if (card.multiUrls.length > i) {
                currentMultiUrl = card.multiUrls[i];
            } else if (card.multiUrls.length > 0) {
                currentMultiUrl = card.multiUrls[0];
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private String currentMultiUrl;

    private String clickUrl;
    private int adType;
    private String deeplinkUrl;

    /**
     * A tap on the card as a whole first undoes any image tap's changes by restoring the values
     * saved in bindData, then lets the parent handle the click.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        card.setType(adType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
