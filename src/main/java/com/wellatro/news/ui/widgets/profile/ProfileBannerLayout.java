/*
 * Shows the coin-store banners from GlobalDataCache in an auto-scrolling gallery pager with a dot
 * indicator. The banner list is copied once, when the layout finishes inflating, so later changes
 * to the cache do not appear here. A click opens a news article or a web page depending on the
 * banner type, or posts a LoginStateEvent for game-list links, and then reports a user action.
 * start and pause let the host control scrolling, and setTheme recolours the dots for night or day
 * mode.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.R;
import com.wellatro.news.data.Banner;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.GameListUrlChecker;
import unnamed.LoginStateEvent;
import unnamed.GlobalDataCache;
import unnamed.NewsIntentBuilder;
import unnamed.TimeUtils;
import unnamed.NightModeManager;
import unnamed.UserActionReporter;

/**
 * 「我的」页面活动Banner上下布局
 */

public class ProfileBannerLayout extends YdLinearLayout {

    /**
     * Both views are looked up in onFinishInflate, and start, pause and setTheme dereference them,
     * so inflation must finish before any of those calls.
     */
    private GalleryViewPager pager;
    private CircleIndicator indicator;

    public ProfileBannerLayout(Context context) {
        super(context);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        pager = (GalleryViewPager) findViewById(R.id.pager);
        // The adapter copies the cached banners as it is built, so the page count is fixed from
        // here on.
        BannerAdapter adapter = new BannerAdapter(getContext());
        pager.setAdapter(adapter);
        // With two or more banners the pager auto-scrolls and the dots are shown; with zero or one
        // banner it stays still and the indicator is hidden.
        if (adapter.getCount() > 1) {
            pager.start();
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(pager, adapter.getCount(), 1);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    public void start() {
        // Scrolling restarts only while this layout is visible; pause has no such check.
        if (getVisibility() == VISIBLE) {
            pager.start();
        }
    }

    /**
     * Stops the banners from scrolling.
     */
    public void pause() {
        pager.pause();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (NightModeManager.getInstance().isNightMode()) {
            // Fixed ARGB colours, one pair per mode, for the unselected and the selected dot.
            indicator.setIndicatorBackground(0xFF2E343A);
            indicator.setIndicatorSelectedBackground(0xFF7A7D84);
        } else {
            indicator.setIndicatorBackground(0xFFD8D8D8);
            indicator.setIndicatorSelectedBackground(0xFF222222);
        }
    }

    @NBSInstrumented
    static final class BannerAdapter extends PagerAdapter
            implements View.OnClickListener {

        private final Context context;
        private final List<Banner> banners = new ArrayList<>();

        private BannerAdapter(Context context) {
            this.context = context;
            // This is a copy of the list, so later changes in the cache are not seen by this
            // adapter.
            banners.addAll(GlobalDataCache.getInstance().getCoinStore().getBanners());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes straight into the copied list, one page per banner.
            Banner banner = banners.get(position);
            YdNetworkImageView v = new YdNetworkImageView(context);
            // No placeholder image is shown while the banner loads, and FIT_XY stretches the image
            // to fill the page.
            v.setDefaultImageResId(0);
            v.setmScaleType(ImageView.ScaleType.FIT_XY);
            v.setImageUrl(banner.getImageUrl(), 2, true);
            v.setOnClickListener(this);
            // The tag carries the banner to onClick, which reads it back from the clicked view.
            v.setTag(banner);
            v.loadImage();
            // The view itself is the page key, which is why isViewFromObject compares identities.
            container.addView(v, new ViewPager.LayoutParams());
            return v;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Every return path calls onClickEventExit so that it pairs with the enter call above;
            // a click that isFastClick(500) flags is dropped.
            if (TimeUtils.isFastClick(500)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Views without a Banner tag are ignored and nothing is reported.
            if (!(v.getTag() instanceof Banner)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Banner banner = (Banner) v.getTag();
            switch (banner.getType()) {
                // A docid banner opens the article whose id is the banner's page address.
                case "docid":
                    NewsActivity.launch(new NewsIntentBuilder(v.getContext())
                            .setDocId(banner.getPageAddress()).build());
                    break;
                case "link":
                    // A link to the game list posts a LoginStateEvent instead of opening a page;
                    // any other link opens in the web view, which needs the adapter's context to
                    // be an Activity.
                    if (GameListUrlChecker.isGameListUrl(banner.getPageAddress())) {
                        EventBus.getDefault().post(new LoginStateEvent(null));
                    } else {
                        YdWebViewActivity.launchActivity((Activity) context,
                                null, false, banner.getPageAddress());
                    }
                    break;
                // Unknown types open nothing, but they still reach the report below.
                default:
                    break;
            }
            // The same action report is sent for every click that passes the checks above.
            new UserActionReporter.ActionBuilder(2502).setPage(136).setCard(832).send();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
