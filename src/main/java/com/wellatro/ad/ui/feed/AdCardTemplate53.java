/*
 * Ad card with a swipeable pager of images and a page indicator, where each image can link to its
 * own url. bindData saves the card's own click url, type and deep link, then fills the pager. An
 * image tap overwrites those fields on adCard with a web url built from the current page's entry
 * in multiUrls, and onClick on the card restores the saved values before the base click handling.
 * The page-change listener keeps the indicator and currentImageUrl in step with the visible page.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdWebUrlBuilder;
import unnamed.DensityUtil;

@NBSInstrumented
public class AdCardTemplate53 extends AdCardWithFeedback {
    /**
     * Copies of the ad's own click target taken in bindData, so onClick can undo the per-image
     * overrides made by image taps.
     */
    private String cardClickUrl;
    private int cardType;
    private String cardDeeplinkUrl;

    private ViewPager imagePager;
    private ImagePagerAdapter pagerAdapter;
    IndicatorView indicatorView;
    /**
     * Url for the page now on screen; an image tap builds the click url from it.
     */
    String currentImageUrl;

    public AdCardTemplate53(Context context) {
        super(context, null);
    }

    public AdCardTemplate53(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate53(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();

            imagePager = (ViewPager) findViewById(R.id.ad_image_pager);
            imagePager.addOnPageChangeListener(pageChangeListener);

            // One adapter is created per card and reused across binds; loadImages replaces its
            // views.
            pagerAdapter = new ImagePagerAdapter();

            indicatorView = (IndicatorView) findViewById(R.id.indicator);
            indicatorView.setCircle(7, 9);
            indicatorView.setColors(getResources().getColor(R.color.ad_white),
                    getResources().getColor(R.color.ad_white_30_alpha), getResources().getColor(R.color.ad_white_30_alpha));

        }
    }

    @Override
    protected void bindData() {
        this.cardClickUrl = adCard.getClickUrl();
        this.cardType = adCard.getType();
        this.cardDeeplinkUrl = adCard.getDeeplinkUrl();
        // With no image urls the pager keeps its old pages, although the saved click fields have
        // already been refreshed.
        if (adCard.image_urls == null || adCard.image_urls.length < 1) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imagePager.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pager height is the screen width minus 30 dp, so 1080 px wide at density 3 gives 1080 -
        // 90 = 990 px.
        lp.height = DensityUtil.getScreenWidth() - (int) (30.0F * DensityUtil.getDensity());
        requestLayout();

        // The adapter is set again after loading so the pager rebuilds its pages from the new
        // list.
        pagerAdapter.loadImages(adCard.image_urls);
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0, true);
        // Page 0 gets no page-selected callback, so its url is set here.
        currentImageUrl = adCard.multiUrls.length > 0 ? adCard.multiUrls[0] : null;

        indicatorView.setCurrentIndex(0);
        indicatorView.setTotalCount(adCard.image_urls.length);
    }

    @Override
    public void onClick(View v) {
        // Restores the card's own click target, since an earlier image tap may have replaced it
        // with an image url.
        adCard.setType(cardType);
        adCard.setClickUrl(cardClickUrl);
        adCard.setDeeplinkUrl(cardDeeplinkUrl);
        super.onClick(v);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            indicatorView.setCurrentIndex(position);
            // A page index past the end of imageClickUrls falls back to the first entry, if any.
            if (adCard.multiUrls.length > position) {
                currentImageUrl = adCard.multiUrls[position];
            } else if (adCard.multiUrls.length > 0) {
                currentImageUrl = adCard.multiUrls[0];
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Adapter holding one network image view per url, all created up front in loadImages rather
     * than on demand.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        void loadImages(String[] imageUrls) {
            images = new ArrayList<>();
            for (String imageUrl : imageUrls) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, imageUrl, 0);
                // An image tap turns the card into a plain web click for this image: type 0, no
                // deep link, and a click url built from currentImageUrl and the ad id, before the
                // shared handleClick runs.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackClick();
                        adCard.setType(0);
                        adCard.setDeeplinkUrl((String) null);
                        adCard.setClickUrl(AdWebUrlBuilder.build(currentImageUrl, String.valueOf(adCard.getAid()), false));
                        handleClick();
                    }
                });
                images.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // Returns zero until loadImages has run.
            return (images == null || images.size() < 1) ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is added only if it has no parent, so a page instantiated again reuses the
            // view already in the container.
            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);
        }

        /**
         * Views are never removed here, so they stay attached and instantiateItem's parent check
         * skips adding them again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
