/*
 * Shows a gallery card as a looping image pager with an indicator and timed auto-advance.
 * setItemData binds the views once, and setCard then installs an adapter whose count is 100 times
 * the image count. The pager starts in the middle of that range, and pages map back to images by
 * modulo. An auto-scroll task posted on the pager advances one page every 4.5 seconds and
 * reschedules itself, skipping the advance if a page was selected since it was scheduled. Attach
 * and detach restart and cancel that chain through the detached flag. Tapping a page reports the
 * action, tracks an analytics event and opens the article.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.Analytics;
import unnamed.NewsIntentBuilder;
import unnamed.SkinResources;

public class GalleryCardView extends NewsBaseCardView {
    private ViewPager viewPager;
    private IndicatorView indicatorView;
    private GalleryCard galleryCard;
    /**
     * Set by onPageSelected and cleared on every schedule; while true, the next tick skips the
     * advance but still reschedules.
     */
    private boolean userInteracted;
    /**
     * While true, scheduling and stopping do nothing, so the tick chain ends once the view is
     * detached.
     */
    private boolean detached;
    private Context context;
    /**
     * Constant true, so every autoPlay branch below is always taken.
     */
    private final boolean autoPlay = true;
    public int pageType =51;


    public GalleryCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public GalleryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery, this);
    }

    /**
     * bindViews must run first, because setCard reads the pager and the indicator it looks up.
     */
    public void setItemData(Card item) {
        bindViews();
        setCard(item);
    }

    public void setCard(Card card) {
        // A new card rebuilds the adapter and indicator; the same instance only restarts the
        // timer.
        if (card != galleryCard) {
            // scheduleAutoScroll posts without removing earlier posts, so stopping first keeps a
            // single tick pending.
            stopAutoScroll();
            galleryCard = (GalleryCard) card;
            indicatorView.setTotalCount(galleryCard.size());
            indicatorView.setCurrentIndex(0);
            viewPager.setAdapter(new GalleryCardView.ImagePagerAdapter());
            viewPager.setOnPageChangeListener(pageChangeListener);
            // Example: 4 images give 400 pages, and the start position is 400 / 2 = 200, which is
            // image 200 % 4 = 0.
            viewPager.setCurrentItem(galleryCard.size() * 100 / 2);

            if (autoPlay) {
                scheduleAutoScroll();
            }
        } else {
            stopAutoScroll();

            if (autoPlay) {
                scheduleAutoScroll();
            }
        }
    }

    @Override
    protected void bindViews() {
        // viewsBound makes the lookups and indicator styling run only once per view.
        if (!viewsBound) {
            viewsBound = true;
            viewPager = (ViewPager) findViewById(R.id.pager);
            indicatorView = (IndicatorView) findViewById(R.id.indicator);
            indicatorView.setSize(5, 5);
            indicatorView.setInnerCircleHeight(5);
            indicatorView.setShape(1);
            indicatorView.setPadding(6);
            indicatorView.setAlignRight(true);
            indicatorView.setColors(SkinResources.getInstance().getPrimaryColor(), getResources().getColor(R.color.half_alpha_white));
        }
    }

    private void scheduleAutoScroll() {
        // Resetting userInteracted here means only selections made after this point suppress the
        // coming advance.
        if (!detached) {
            userInteracted = false;
            viewPager.postDelayed(autoScrollTask, 4500L);
        }
    }

    public void stopAutoScroll() {
        if (!detached) {
            viewPager.removeCallbacks(autoScrollTask);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // The index is taken from the selected position before any jump, so the indicator
            // shows the image that was reached.
            int current = position % galleryCard.size();
            // Example with 4 images: position 0 jumps to 200, and position 399 jumps to 199; 199 %
            // 4 = 3 = 399 % 4, so the same image stays on screen.
            if (position == 0) {
                viewPager.setCurrentItem(galleryCard.size() * 100 / 2);
            } else if (position == galleryCard.size() * 100 - 1) {
                viewPager.setCurrentItem(galleryCard.size() * 100 / 2 - 1);
            }
            indicatorView.setCurrentIndex(current);
            // Selections made by the tick's own setCurrentItem also set this flag, but the
            // scheduleAutoScroll call that follows clears it again.
            userInteracted = true;
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private final Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            autoScrollNext();
        }
    };

    private void autoScrollNext() {
        // Example with 4 images: from position 399 the next value is 400, which reaches the count
        // and wraps to 0; onPageSelected then moves the pager back to 200.
        int current = viewPager.getCurrentItem() + 1;
        if (!userInteracted) {
            if (current >= galleryCard.size() * 100) {
                current = 0;
            }
            viewPager.setCurrentItem(current, true);
        }
        // The task reschedules even when the advance was skipped, so the timer keeps running while
        // the view is attached.
        if (autoPlay) {
            scheduleAutoScroll();
        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {

        }

        // The images repeat 100 times so the pager can scroll in a loop
        @Override
        public int getCount() {
            return galleryCard == null ? 0 : galleryCard.size() * 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View rootView = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.gallery_item, container, false);

            YdNetworkImageView imageView = (YdNetworkImageView) rootView
                    .findViewById(R.id.image);
            // The page index is reduced to an image index by modulo, so pages 3, 7, 11 and so on
            // all show image 3 when there are 4 images.
            final int index = position % galleryCard.size();
            final Card imageCard = galleryCard.getSubImageCard(index);
            // When the sub-card is missing, no view is added and null is returned as the page
            // object.
            if (imageCard == null) {
                return null;
            }
            // Gallery images always load with true, without the "http:" check used elsewhere.
            imageView.setImageUrl(imageCard.image, 1, true);

            final YdImageView imgBg = (YdImageView) rootView.findViewById(R.id.img_background);
            final YdTextView title = (YdTextView) rootView.findViewById(R.id.title);
            // INVISIBLE rather than GONE keeps the title area's layout space when there is no
            // title.
            if (TextUtils.isEmpty(imageCard.title)) {
                imgBg.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                imgBg.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(imageCard.title);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The card is fetched again at tap time, so it comes from whatever gallery
                    // card the view holds then.
                    Card card = galleryCard.getSubImageCard(index);
                    if (card == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Tap order: report the card, track the click event, then launch the article
                    // with its id, impression id and log metadata.
                    ActionReporter report = new ActionReporter(null);
                    report.setCardInfo(card.id, card.cType, card.impId, card.pageId);
                    report.send();


                    ContentValues values = new ContentValues();
                    values.put("docId", card.id);
                    Analytics.track(getContext(), "clickGalleryCard");

                    NewsActivity.launch(new NewsIntentBuilder(GalleryCardView.this.context).setDocId(card.id)
                            .setImpressionId(card.impId)
                            .setLogMeta(card.log_meta)
                            .applyExtras());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            try {
                // The page is inserted at index 0; if adding throws, null is returned as the page
                // object.
                container.addView(rootView, 0);
            } catch (Exception e) {
                return null;
            }

            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag must be cleared before scheduling, because scheduleAutoScroll is ignored while
        // detached.
        detached = false;
        if (galleryCard != null && autoPlay) {
            stopAutoScroll();
            scheduleAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pager is already detached here, so the pending tick is removed through this view.
        removeCallbacks(autoScrollTask);
        // Set after the removal, so that later stop and schedule calls leave the pager alone until
        // the view is attached again.
        detached = true;
    }
}
