/*
 * Implements an image carousel ad card on a ViewPager whose adapter holds the ad's images, padded
 * with one wrap-around copy at each end. bindData sets the card's height to half the screen width,
 * builds the padded page list, jumps to page 1 and, when autoScroll is set, starts a handler that
 * advances one page every 4000 ms. onPageSelected maps pager positions to image indices, jumps
 * without animation from a padding page to the matching real page, and updates the image title,
 * indicator and currentLink. Tapping an image points the card's click URL at currentLink, while
 * other taps restore the URLs saved at bind time.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdWebUrlBuilder;
import unnamed.DensityUtil;
import unnamed.WeakHandler;

@NBSInstrumented
public class AdCardTemplate19 extends AdBaseCardView implements ViewPager.OnPageChangeListener {

    /**
     * The number of real images. The pager itself holds pageCount + 2 pages.
     */
    int pageCount;
    ViewPager viewPager;
    /**
     * The link of the image at currentPosition, taken from multiUrls. It stays unchanged when
     * multiUrls has no entry at that index.
     */
    String currentLink = "";
    private int currentPosition;
    /**
     * clickTitle and clickSource keep the card's click URL and deeplink URL from bind time. An
     * image tap overwrites both on the card, and onClick puts them back.
     */
    private String clickTitle;
    private String clickSource;
    private ImagePagerAdapter pagerAdapter;
    private IndicatorView indicator;
    private TextView imageTitleView;
    /**
     * Set once the first bind has run.
     */
    private boolean boundOnce;
    private AutoScrollHandler autoScrollHandler;

    public AdCardTemplate19(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate19(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardTemplate19(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            viewPager = (ViewPager) findViewById(R.id.ad_image_pager);
            viewPager.setOnPageChangeListener(this);
            pagerAdapter = new ImagePagerAdapter();
            viewPager.setAdapter(pagerAdapter);

            imageTitleView = (TextView) findViewById(R.id.ad_title);
            indicator = ((IndicatorView) findViewById(R.id.indicator));
            indicator.setSize(4, 4);
            indicator.setShape(1);
            indicator.setColors(getResources().getColor(R.color.ad_19_indicator_highlight),
                    getResources().getColor(R.color.ad_19_indicator));
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        return 2;
    }

    @Override
    protected void bindData() {
        clickTitle = adCard.getClickUrl();
        clickSource = adCard.getDeeplinkUrl();
        // Without images nothing else is bound, and the pager keeps its previous pages.
        if (adCard.image_urls == null || adCard.image_urls.length < 1) {
            return;
        }

        // The height is half the screen width: a 1080 px wide screen gives a 540 px tall card.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.getScreenWidth() / 2;
        this.requestLayout();

        // Pad the pages with the last image in front and the first image at the end for endless paging
        pageCount = adCard.image_urls.length;
        // With images A, B, C the list becomes C, A, B, C, A. Pages 1 to 3 are the real images,
        // and pages 0 and 4 are wrap-around copies.
        String[] list = new String[pageCount + 2];
        list[0] = adCard.image_urls[pageCount - 1];
        System.arraycopy(adCard.image_urls, 0, list, 1, pageCount);
        list[pageCount + 1] = adCard.image_urls[0];
        pagerAdapter.setImages(list);

        if (!boundOnce) {
            boundOnce = true;
        }
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop every
        // page and rebuild it from the new list.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(1, false);
        // Called directly so that the title, indicator and currentLink are set for page 1 even
        // when the pager reports no change of page.
        onPageSelected(1);

        indicator.setTotalCount(pageCount);
        // Any pending tick from an earlier handler is removed before a new handler may start, so a
        // rebind does not leave the old chain scheduled.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(1);
        }
        if (adCard.autoScroll) {
            autoScrollHandler = new AutoScrollHandler(this);
            autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the copy of the last image, so the pager jumps to page pageCount. Any
        // position past pageCount is the copy of the first image, so it jumps to page 1. With 3
        // images, 0 maps to index 2, 4 maps to 0, and 2 maps to 1. The jump selects a real page,
        // which maps to the same index.
        if (position == 0) {
            viewPager.setCurrentItem(pageCount, false);
            currentPosition = pageCount - 1;
        } else if (position > pageCount) {
            viewPager.setCurrentItem(1, false);
            currentPosition = 0;
        } else {
            currentPosition = position - 1;
        }
        // Titles and URLs are bounds-checked separately, so either array may be shorter than the
        // image list. A missing entry leaves the previous title or link in place.
        if (adCard.imageTitles.length > currentPosition) {
            imageTitleView.setText(adCard.imageTitles[currentPosition]);
        }
        indicator.setCurrentIndex(currentPosition);
        if (adCard.multiUrls.length > currentPosition) {
            currentLink = adCard.multiUrls[currentPosition];
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing at present
    }

    @Override
    public void onClick(View v) {
        // Restores the URLs saved in bindData before the base click handling runs. This undoes the
        // changes an earlier image tap made to the card.
        adCard.setClickUrl(clickTitle);
        adCard.setDeeplinkUrl(clickSource);
        super.onClick(v);
    }

    @Override
    protected int getTagColor() {
        return getResources().getColor(R.color.ad_white);
    }

    static class AutoScrollHandler extends WeakHandler<AdCardTemplate19> {
        AutoScrollHandler(AdCardTemplate19 object) {
            super(object);
        }

        @Override
        protected void processMessage(Message msg, @NonNull AdCardTemplate19 object) {
            switch (msg.what) {
                case 1:
                    // On the last real page the next item wraps to 1, and otherwise it moves one
                    // page on. With 3 images, item 3 goes to 1 and item 2 goes to 3. Each tick
                    // schedules the next one 4000 ms later.
                    int currentItem = object.viewPager.getCurrentItem();
                    if (currentItem == object.pageCount) {
                        currentItem = 0;
                    }
                    object.viewPager.setCurrentItem(currentItem + 1, false);

                    sendEmptyMessageDelayed(1, 4000);
                    break;
                // Message 2 cancels the pending advance and schedules nothing further.
                case 2:
                    removeMessages(1);
                    break;
                default:
                    // Empty
            }
        }
    }

    /**
     * All page views are built up front and kept. instantiateItem adds a view only if it has no
     * parent, and destroyItem removes it from the container.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        /**
         * Every call builds a fresh set of image views, one per URL in the padded list. Each view
         * loads its image and gets the same tap behavior.
         */
        void setImages(String[] list) {
            images = new ArrayList<>();
            for (final String url : list) {
                YdNetworkImageView view = new YdNetworkImageView(getContext());
                view.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(view, url, 0);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deeplink is cleared and the click URL is built from currentLink, the
                        // link of the selected image rather than this view's own URL. handleClick
                        // then acts on these values.
                        adCard.setDeeplinkUrl((String) null);
                        adCard.setClickUrl(AdWebUrlBuilder.build(
                                currentLink, String.valueOf(adCard.getAid()), false));
                        handleClick();
                    }
                });
                images.add(view);
            }
        }

        @Override
        public int getCount() {
            // Returns 0 until setImages has run.
            return images == null || images.size() < 1 ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page views are kept in images, so a view that is still attached is returned as
            // is and not added a second time.
            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
