/*
 * Shows a horizontally scrolling row of tabs, one per ViewPager page, and keeps it in step with
 * the pager. setViewPager must come first: it registers the inner PageChangeListener and calls
 * rebuildTabs, which builds one YdNaviItemView per page from the adapter's titles and
 * TabDataProvider data. Pager callbacks and tab clicks then update the shared currentPosition and
 * positionOffset, scroll the strip, restyle the selected tab's text and icon, and redraw an
 * underline that slides between adjacent tabs in onDraw. Themes, EventBus events for night mode,
 * refresh and monitoring, and an optional scroll listener that reports one tab's screen x also
 * feed into this state.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TabMonitorEvent;
import unnamed.ScrollPositionEvent;
import unnamed.NightModeEvent;
import unnamed.TabRefreshEvent;
import unnamed.ImageLoadCallback;
import unnamed.CachePathUtil;
import unnamed.ImageDownloader;
import unnamed.NaviTabItem;
import unnamed.NaviConfig;
import unnamed.ThemeableView;
import unnamed.ThemeHelper;

@NBSInstrumented
public class PagerSlidingTabStrip extends HorizontalScrollView implements ThemeableView {

    /**
     * Read in this order by the constructor: index 0 is taken as a pixel size and index 1 as a
     * color, so reordering the array changes which attribute each read gets.
     */
    private static final int[] TEXT_ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };
    /**
     * Applied to every non-selected tab by setNormalText; the bold face is only applied to the
     * selected tab when highlightBold is set.
     */
    private static final Typeface normalTypeface =
            Typeface.create("miui", Typeface.NORMAL);
    private static final Typeface boldTypeface = Typeface.create(
            "miui", Typeface.BOLD);
    /**
     * Bitmask tested by isAttrStable, which reports a target as stable when any of its bits is set
     * here; setTheme uses it to decide whether to skip re-theming steps.
     */
    private long stableAttrFlags;
    private int tabBackgroundRes = R.drawable.navi_tab;
    /**
     * setTheme returns early when this is still -1, unless the 1024 bit is reported stable.
     */
    private int textColorThemeAttr = -1; //-1 should be invalid attribute
    private int underlineThemeAttr = -1; //-1 should be invalid attribute
    /**
     * Theme attribute behind the highlight text color, so setTheme can resolve the color again for
     * a new theme.
     */
    private int highlightThemeAttr = -1;
    /**
     * The single listener registered with the pager; it updates this strip and then forwards every
     * callback to the entries in listeners.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    private boolean allCaps = true;
    /**
     * Keyed by string, so adding a listener under an existing key replaces the old one; HashMap
     * iteration gives forwarded callbacks no fixed order.
     */
    public Map<String, ViewPager.OnPageChangeListener> listeners = new HashMap<String, ViewPager.OnPageChangeListener>();
    OnTabClickListener tabClickListener;
    /**
     * These defaults are dp or sp values; the constructor converts them to pixels before XML
     * attributes may override them. scrollOffset is how far left of the target tab the strip
     * stops.
     */
    private int scrollOffset = 52;
    private int textColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int highlightTextColor = 0xFF129AEE;
    private boolean shouldExpand;
    /**
     * Negative means "as wide as the tab"; drawUnderline replaces any negative or too-wide value
     * with the current underline span and keeps that value.
     */
    private int underlineWidth = -1;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    private int dividerWidth = 1;
    private int textSize = 15;
    private int highlightTextSize = 16;
    private int edgePadding = 8;
    /**
     * Index of the tab whose on-screen x is tracked by scrollChangedListener; -1 turns tracking
     * off.
     */
    int monitoredItem = -1;
    private boolean scrollMonitorActive;
    /**
     * Integer.MAX_VALUE marks that no position has been measured since setItemNeedMonitor.
     */
    int monitoredItemScreenX = Integer.MAX_VALUE;

    /**
     * Runs on every scroll change in the view tree while registered. It reads the monitored tab's
     * screen location and always stores its x, but posts a ScrollPositionEvent only when the tab's
     * screen y is non-zero.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (monitoredItem != -1) {
                View monitoredView = tabContainer.getChildAt(monitoredItem);
                if (monitoredView != null) {
                    int[] location = new int[2];
                    monitoredView.getLocationOnScreen(location);
                    monitoredItemScreenX = location[0];
                    if (location[1] != 0) {
                        EventBus.getDefault().post(new ScrollPositionEvent(monitoredItemScreenX));
                    }
                }
            }
        }
    };


    private boolean boldSelectedEnabled;
    /**
     * Read once from XML; with false, drawUnderline draws nothing.
     */
    private final boolean underlineEnabled;

    private final boolean highlightBold;
    /**
     * Reused by every underline draw rather than created per frame.
     */
    private final RectF indicatorRect;
    private final Paint underlinePaint;
    private final Paint dividerPaint;
    /**
     * Shared by all tabs: wrap-content width normally, or zero width with weight 1 when
     * shouldExpand, which splits the strip evenly.
     */
    private final LinearLayout.LayoutParams tabLayoutParams;

    private final LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * Only child of the scroll view; child index i is the tab for pager page i.
     */
    final LinearLayout tabContainer;
    ViewPager viewPager;
    /**
     * Page the underline is drawn under; written by pager scrolls, clicks, selectTab and state
     * restore, and read by onDraw.
     */
    int currentPosition;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    float positionOffset;
    private Locale locale;
    private View currentTab;
    private int tabCount;
    /**
     * Running scroll animation, or null; cleared when it ends or is cancelled.
     */
    TabScrollAnimation scrollAnimation;
    private boolean nightModeEnabled = NaviConfig.isNightMode();

    public PagerSlidingTabStrip(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the dp and sp defaults are first converted to pixels, then the XML
     * values, which are already pixels, replace them where present. The view also registers with
     * EventBus right away.
     */
    public PagerSlidingTabStrip(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the tab row stretch to at least the strip's width, which expanded
        // tabs need to fill it. A scroll view skips onDraw by default, and the underline is drawn
        // there, so drawing is switched on.
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a screen with density 3, the 52 dp default becomes 156 px; the cast drops any
        // fraction.
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        highlightTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, highlightTextSize, dm);
        textColorThemeAttr = ThemeHelper.getTextColorAttr(getContext(), attrs);
        underlineThemeAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);

        // Standard textSize and textColor from the layout override the converted defaults before
        // the strip's own styleable is read.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);
        a.recycle();
        // Each attribute missing from the layout keeps the value computed above.
        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_psts02DividerColor, dividerColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_psts01UnderlineColor, underlineColor);
        underlineWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts04UnderlineWidth, underlineWidth);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts03UnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts05DividerPadding, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts06TabPaddingLeftRight, tabPaddingLeftRight);
        tabBackgroundRes = a.getResourceId(R.styleable.PagerSlidingTabStrip_psts08TabBackground, tabBackgroundRes);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_psts09ShouldExpand, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts07ScrollOffset, scrollOffset);
        allCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_psts10TextAllCaps, allCaps);
        highlightTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_psts11HighlightTextColor, highlightTextColor);
        highlightTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_psts12HighlightTextSize, highlightTextSize);
        boldSelectedEnabled = a.getBoolean(R.styleable.PagerSlidingTabStrip_psts14BoldSelectedEnabled, boldSelectedEnabled);
        underlineEnabled = a.getBoolean(R.styleable.PagerSlidingTabStrip_psts00UnderlineEnabled, false);
        highlightBold = a.getBoolean(R.styleable.PagerSlidingTabStrip_psts13HighlightBold, false);
        // Stores the theme attribute reference behind the highlight color, not the color itself,
        // for later re-resolution in setTheme.
        highlightThemeAttr = ThemeHelper.getAttrValue(getContext(), attrs, R.styleable.PagerSlidingTabStrip[R.styleable.PagerSlidingTabStrip_psts11HighlightTextColor]);
        a.recycle();
        indicatorRect = new RectF();
        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
        edgePadding = (int) getResources().getDimension(R.dimen.page_sliding_padding);
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        if(locale ==null)
            locale = getResources().getConfiguration().locale;
        // Guarded because onAttachedToWindow registers too, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach. The scroll listener is restored only if monitoring was on;
        // removing before adding keeps a single registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (scrollMonitorActive) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops events and scroll callbacks reaching a detached view; scrollMonitorActive is kept
        // so a later attach restores monitoring.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    public PagerSlidingTabStrip(final Context context) {
        this(context, null);
    }

    /**
     * Precondition: the pager already has an adapter, otherwise IllegalStateException is thrown
     * (the pager reference is stored before the check).
     */
    public void setViewPager(final ViewPager pager) {
        viewPager = pager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        rebuildTabs();
    }

    /**
     * A null listener is ignored; a repeated key replaces the earlier listener.
     */
    public void addPageListener(String key, final ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            listeners.put(key, listener);
        }
    }

    /**
     * Resets the measured x to the sentinel, so getItemNeedMonitorPos returns Integer.MAX_VALUE
     * until the next scroll change measures the new tab.
     */
    public void setItemNeedMonitor(int pos) {
        this.monitoredItem = pos;
        monitoredItemScreenX = Integer.MAX_VALUE;
    }

    /**
     * Returns the last measured screen x of the monitored tab, not its index.
     */
    public int getItemNeedMonitorPos() {
        return monitoredItemScreenX;
    }

    /**
     * Clearing the flag also stops onAttachedToWindow from re-adding the listener.
     */
    public void removeScrollListener() {
        scrollMonitorActive = false;
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * Tabs are created only when the adapter implements TabDataProvider; tabCount is set to the
     * adapter count either way.
     */
    public void rebuildTabs() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof TabDataProvider) {
                // A null page title becomes an empty string.
                final String title = viewPager.getAdapter().getPageTitle(i) == null ? "" : viewPager.getAdapter().getPageTitle(i).toString();
                NaviTabItem tabItem = ((TabDataProvider) viewPager.getAdapter()).getTabData(i);
                // Missing tab data falls back to a default item, so addTab always gets a non-null
                // item.
                if (tabItem == null)
                    tabItem = NaviTabItem.createDefault();
                addTab(i, title, tabItem);
            }
        }
        // Styles tabs by the pager's current item: highlighted with badge hidden, or normal.
        refreshTextStyles();
        // Tab positions are known only after layout, so the initial scroll waits for the next
        // global layout. The listener removes itself first so it runs once; before API 16 only the
        // older method name exists.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                currentPosition = viewPager.getCurrentItem();
                scrollToTabPosition(currentPosition, 0);
            }
        });

        // Remove-then-add keeps one registration even when rebuildTabs runs again, for example
        // after a night-mode event.
        if(NaviConfig.isTabMonitorEnabled()){
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            scrollMonitorActive = true;
        }
    }

    /**
     * Returns null when the file can't be decoded; otherwise scales to 48 by 48 pixels, ignoring
     * the aspect ratio.
     */
    private Bitmap loadBitmap(String path) {
        Bitmap map = NBSBitmapFactoryInstrumentation.decodeFile(path);
        if (map == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(map, 48, 48, true);
    }

    /**
     * Stores the normal icon as a view tag keyed by a drawable id; updateIconState later picks
     * between this tag and the highlight tag.
     */
    private void applyIconResource(final YdNaviItemView view, @DrawableRes int resId) {
        Drawable dr = getContext().getResources().getDrawable(resId);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        view.setTag(R.drawable.group_logo, dr);
    }

    /**
     * Bounds follow the drawable's intrinsic size, which for the scaled bitmap depends on the
     * bitmap's density against the resources' density.
     */
    private void applyIconFile(final YdNaviItemView view, String path) {
        Bitmap bitmap = loadBitmap(path);
        BitmapDrawable dr = new BitmapDrawable(getResources(), bitmap);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        view.setTag(R.drawable.group_logo, dr);
    }

    /**
     * Same as applyIconResource but stored under the highlight key.
     */
    private void applyRedIconResource(final YdNaviItemView view, @DrawableRes int resId) {
        Drawable dr = getContext().getResources().getDrawable(resId);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        view.setTag(R.drawable.create_interest_folder_red, dr);
    }

    private void applyRedIconFile(final YdNaviItemView view, String path) {
        Bitmap bitmap = loadBitmap(path);
        BitmapDrawable dr = new BitmapDrawable(getResources(), bitmap);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        view.setTag(R.drawable.create_interest_folder_red, dr);
    }

    /**
     * Highlighted tabs show the icon stored under the highlight key, others the normal key; the
     * drawable is null when no icon was bound.
     */
    private void updateIconState(final YdNaviItemView tabView, boolean isHighLight) {
        tabView.setChannelIconDrawable((Drawable) tabView.getTag(isHighLight ? R.drawable.create_interest_folder_red : R.drawable.group_logo));
    }

    /**
     * Keeps the red point drawable as a tag and shows it on the view.
     */
    private void applyRedDot(final YdNaviItemView view, @DrawableRes int resId) {
        Drawable dr = getContext().getResources().getDrawable(resId);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        view.setTag(R.drawable.red_dot, dr);
        view.setRedPointDrawable(dr);
    }

    /**
     * Used for tabs without a red point resource and for the selected tab, so selecting a tab
     * clears its dot.
     */
    private void applyBadgeState(final YdNaviItemView view) {
        view.hideRedPoint();
    }

    /**
     * The same file serves as both normal and highlighted icon, so selection does not change the
     * image of a downloaded icon.
     */
    void bindTabItem(final YdNaviItemView tabView, @NonNull String iconPath, NaviTabItem tabItem) {
        applyIconFile(tabView, iconPath);
        applyRedIconFile(tabView, iconPath);
        updateIconState(tabView, false);
    }


    /**
     * Bundled icons: separate resources for the normal and highlighted states, starting in the
     * normal state.
     */
    void bindTabIcons(final YdNaviItemView tabView, NaviTabItem tabItem) {
        applyIconResource(tabView, tabItem.iconRes);
        applyRedIconResource(tabView, tabItem.highlightIconRes);
        updateIconState(tabView, false);
    }

    /**
     * Type 0 with both icon resources set uses bundled icons; type 1 uses a cached file or
     * downloads it; any other item gets no icon. The red point and the item tag are applied in
     * every case.
     */
    private void addTab(final int position, final String title, final NaviTabItem tabItem) {
        final YdNaviItemView itemView = new YdNaviItemView(getContext());
        itemView.inflateLayout(tabItem.layoutRes);
        itemView.getTextView().setGravity(Gravity.CENTER);
        itemView.getTextView().setText(title);
        itemView.getTextView().setSingleLine();
        if (tabItem.type == 0 && tabItem.iconRes > -1 && tabItem.highlightIconRes > -1) {
            bindTabIcons(itemView, tabItem);
        } else if (tabItem.type == 1) {
            // The cache path is derived from the icon URL, so the same URL reuses the file on
            // later rebuilds.
            final String iconPath = CachePathUtil.getCachePath(tabItem.iconUrl, 0, null);
            if (new File(iconPath).exists()) {
                bindTabItem(itemView, iconPath, tabItem);
            } else {
                // Download is asynchronous. On success the file is bound only if the tab still
                // shows the title it was built with; a missing file or a failure falls back to the
                // bundled small app icons with this item's red point.
                ImageDownloader.download(tabItem.iconUrl, iconPath, new ImageLoadCallback() {
                    @Override
                    public void onDownloadSuccess(String imageUrl, File file) {
                        super.onDownloadSuccess(imageUrl, file);
                        if (file.exists()) {
                            if (itemView != null && TextUtils.equals(title, itemView.getTextView().getText().toString())) {
                                bindTabItem(itemView, iconPath, tabItem);
                            }
                        } else {
                            if (itemView != null) {
                                bindTabIcons(itemView, NaviTabItem.create(tabItem.redPointRes, R.drawable.app_icon_small, R.drawable.app_icon_small_h, R.layout.navi_item_channel_icon_red_point));
                            }
                        }

                    }

                    @Override
                    public void onDownloadFailed(String url, String failCause) {
                        super.onDownloadFailed(url, failCause);
                        if (itemView != null && TextUtils.equals(title, itemView.getTextView().getText().toString())) {
                            bindTabIcons(itemView, NaviTabItem.create(tabItem.redPointRes, R.drawable.app_icon_small, R.drawable.app_icon_small_h, R.layout.navi_item_channel_icon_red_point));
                        }
                    }
                });
            }

        }

        // A red point resource above -1 shows the dot; otherwise it is hidden.
        if (tabItem.redPointRes > -1) {
            applyRedDot(itemView, tabItem.redPointRes);
        } else {
            applyBadgeState(itemView);
        }
        // Keeps the tab's data on its view for later lookup by this id.
        itemView.setTag(R.id.navi_tab_item_param, tabItem);
        addTabView(position, itemView);
    }

    /**
     * The click handler captures position when the tab is added, so tabs must be rebuilt if pages
     * move. currentPosition and the click listener update only when a listener is set; the
     * highlight and the non-smooth pager jump happen either way.
     */
    private synchronized void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                    currentPosition = position;
                }
                updateTabHighlight(position, 0.0f);
                viewPager.setCurrentItem(position, false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tabView.setPadding(0, 0, 0, 0);
        // Inserted at its page index with the shared layout params chosen by shouldExpand.
        tabContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : tabLayoutParams);
    }

    /**
     * Walks the first tabCount children; children that aren't YdNaviItemView are skipped. The
     * pager's current item is highlighted and its badge hidden.
     */
    private void refreshTextStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            if (v instanceof YdNaviItemView) {
                if (viewPager != null && viewPager.getCurrentItem() == i) {
                    setHighlightText((YdNaviItemView) v);
                    applyBadgeState((YdNaviItemView) v);
                } else {
                    setNormalText((YdNaviItemView) v);
                }
            }
        }
    }

    /**
     * Sizes are pixels, so the px unit stops a second sp scaling. The typeface is only changed
     * when highlightBold is set.
     */
    private void setHighlightText(final YdNaviItemView view) {
        TextView textView = view.getTextView();
        textView.setTextColor(highlightTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize);
        if (allCaps) {
            textView.setAllCaps(true);
        }
        if (highlightBold) {
            textView.setTypeface(boldTypeface);
        }
    }

    private void setNormalText(final YdNaviItemView view) {
        final TextView textView = view.getTextView();
        textView.setTextColor(textColor);
        // Resizes only when the size differs, avoiding a relayout on each restyle.
        if (Double.compare(textView.getTextSize(), textSize) != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(normalTypeface);
        if (allCaps) {
            textView.setAllCaps(true);
        }
    }

    /**
     * Picks a scroll target for the strip. An index past the last tab wraps to tab 0, reduces the
     * offset by one and resets the pager after 200 ms. Positions below 3 aim at the first tab's
     * left plus the pixel offset; later positions aim at the previous tab's left and ignore the
     * offset.
     */
    void scrollToTabPosition(final int position, final int positionOffset) {
        if (tabCount == 0) {
            return;
        }
        int newPosition = position;
        int newOffset = positionOffset;
        if(newPosition >= tabCount){
            newOffset--;
            //自动跳转回第一个页面
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null)
                        viewPager.setCurrentItem(0, false);
                }
            },200);
            newPosition = 0;
        }

        int newScrollX;
        if (newPosition < 3) {
            newScrollX = tabContainer.getChildAt(0).getLeft() + newOffset;
        } else {
            newScrollX = tabContainer.getChildAt(newPosition - 1).getLeft();
        }
        // Only the very start stays flush. Example: position 5 with tab 4 at left 600 px and
        // scrollOffset 156 gives 444; position 0 with offset 0 keeps the first tab's left.
        if (newPosition > 0 || newOffset > 0) {
            newScrollX -= scrollOffset;
        }
        // The smooth scroll runs after 350 ms and only while attached; each call posts its own
        // runnable, so rapid calls land in posting order.
        if (newScrollX != getScrollX()) {
            final int scrollTarget = newScrollX;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ViewCompat.isAttachedToWindow(PagerSlidingTabStrip.this)) {
                        smoothScrollTo(scrollTarget, 0);
                    }
                }
            }, 350);

        }
    }

    /**
     * Animates the strip so the tab's left edge plus positionOffset sits at the scroll x, without
     * subtracting scrollOffset. An out-of-range index wraps to 0 and resets the pager after 200
     * ms. A running animation is cancelled first.
     */
    public void animateScrollToTab(final int position, int positionOffset, Interpolator interpolator, long duration) {
        if (tabCount == 0) {
            return;
        }
        int newPosition = position;
        int newOffset = positionOffset;
        if(newPosition >= tabCount){
            newPosition = 0;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null)
                        viewPager.setCurrentItem(0, false);
                }
            },200);
        }

        if (scrollAnimation != null) {
            scrollAnimation.cancel();
            scrollAnimation = null;
        }

        // Requires a child at newPosition, so tabs must exist for every index below tabCount.
        int targetScrollX = tabContainer.getChildAt(newPosition).getLeft() + newOffset;


        int currentScrollX = getScrollX();
        if (targetScrollX != currentScrollX) {
            // Animates from the current scroll x by the difference; no animation starts when the
            // strip is already there.
            scrollAnimation = new TabScrollAnimation(currentScrollX, targetScrollX - currentScrollX);
            scrollAnimation.setDuration(duration);
            scrollAnimation.setInterpolator(interpolator);
            scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scrollAnimation = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(scrollAnimation);
        }
    }

    /**
     * Any touch cancels a running scroll animation so it doesn't keep moving the strip under the
     * user's drag; cancel also clears the field.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor, with no tabs, or when currentPosition is past the
        // last tab, such as after restoring a larger saved index.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }
        currentTab = tabContainer.getChildAt(currentPosition);
        drawUnderline(canvas);
    }

    /**
     * Blends the current and next tab edges by positionOffset. Example: current tab 0 to 100, next
     * 100 to 220, offset 0.25 gives left 25 and right 130, span 105. A 40 px width is centred:
     * (105 - 40) / 2 = 32 by integer division, so the rect is 57 to 98.
     */
    private void drawUnderline(Canvas canvas) {
        if (underlineEnabled) {
            // draw underline
            int height = currentTab.getHeight();
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            if (positionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                lineLeft = (positionOffset * nextTabLeft +
                        (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }
            underlinePaint.setColor(underlineColor);
            int width = (int) (lineRight - lineLeft);

            if (underlineWidth > width || underlineWidth < 0) {
                underlineWidth = width;
            }
            indicatorRect.left = lineLeft + (width - underlineWidth) / 2;
            indicatorRect.top = height - underlineHeight;
            indicatorRect.right = lineRight - (width - underlineWidth) / 2;
            indicatorRect.bottom = height;
            // A corner radius of half the height rounds the ends into a pill.
            canvas.drawRoundRect(indicatorRect, underlineHeight / 2, underlineHeight / 2, underlinePaint);
        }
    }

    /**
     * Resets every other tab to normal text and icon. Below 0.5 the tab at position is
     * highlighted; from 0.5 up the next tab is highlighted and its badge hidden, and the tab at
     * position keeps its current style.
     */
    void updateTabHighlight(final int position, float offset) {
        View currentTabView = tabContainer.getChildAt(position);
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            if (v instanceof YdNaviItemView && v != currentTabView) {
                setNormalText((YdNaviItemView) v);
                updateIconState((YdNaviItemView) v, false);
            }
        }
        if (currentTabView instanceof YdNaviItemView) {
            if (offset < 0.5f) {
                setHighlightText((YdNaviItemView) currentTabView);
                updateIconState((YdNaviItemView) currentTabView, true);
            } else if (position < tabCount - 1) {
                currentTabView = tabContainer.getChildAt(position + 1);
                if (currentTabView instanceof YdNaviItemView) {
                    setHighlightText((YdNaviItemView) currentTabView);
                    updateIconState((YdNaviItemView) currentTabView, true);
                    applyBadgeState((YdNaviItemView) currentTabView);
                }
            }
        }
    }


    /**
     * invalidate makes the next onDraw use the new color.
     */
    public void setUnderlineColor(final int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void setUnderlineColorResource(final int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setDividerColor(final int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void setDividerColorResource(final int resId) {
        dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * Pixels; also sets the corner radius of the drawn underline.
     */
    public void setUnderlineHeight(final int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * A negative value or one wider than the tab is replaced by the tab span on the next draw.
     */
    public void setUnderlineWidth(final int underlineWidthPx) {
        this.underlineWidth = underlineWidthPx;
        invalidate();
    }

    public int getUnderlineWidth() {
        return underlineWidth;
    }

    public void setDividerPadding(final int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    /**
     * Pixels; read by scrollToTabPosition on its next call.
     */
    public void setScrollOffset(final int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Only tabs added after this change use the new layout params; existing tabs keep theirs.
     */
    public void setShouldExpand(final boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Takes effect on the next restyle of each tab.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /**
     * Pixels; applied at once to all non-selected tabs through refreshTextStyles.
     */
    public void setTextSize(final int textSizePx) {
        this.textSize = textSizePx;
        refreshTextStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
        refreshTextStyles();
    }

    public void setTextColorResource(final int resId) {
        textColor = getResources().getColor(resId);
        refreshTextStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Applied to every tab by setTheme.
     */
    public void setTabBackground(final int resId) {
        this.tabBackgroundRes = resId;
    }

    public int getTabBackground() {
        return tabBackgroundRes;
    }

    public void setTabPaddingLeftRight(final int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        refreshTextStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    /**
     * The state must be a TabSavedState, otherwise the cast throws. Only the underline position is
     * restored; onDraw ignores it if it is out of range.
     */
    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        final TabSavedState savedState = (TabSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves currentPosition with the parent scroll state.
        final TabSavedState savedState = new TabSavedState(super.onSaveInstanceState());
        savedState.scrollPosition = currentPosition;
        return savedState;
    }

    public void setHighLightTextColor(int highLightTextColor) {
        this.highlightTextColor = highLightTextColor;
        refreshTextStyles();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Re-resolves colors for a new theme: tab text color with a fixed default, each tab's
     * background, the strip background from underlineThemeAttr unless bit 1 is stable, and the
     * highlight color. refreshTextStyles then applies them to the tabs.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        if (textColorThemeAttr == -1 && !isAttrStable(1024L)) return;

        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{textColorThemeAttr});
        textColor = typedArray.getColor(0, 0xFF666666);
        for (int i = 0; i < tabCount; i++) {
            View child = tabContainer.getChildAt(i);
            child.setBackgroundResource(tabBackgroundRes);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }
        if (underlineThemeAttr != -1 && !isAttrStable(1L)) {
            ThemeHelper.applyBackground(this, theme, underlineThemeAttr);
        }

        if (highlightThemeAttr != -1) {//update highlight color
            if (currentTab instanceof YdTextView) {
                ThemeHelper.applyTextColor((ThemeableView) currentTab, theme, highlightThemeAttr);
            }
            loadHighlightColor(theme, highlightThemeAttr);
        }

        typedArray.recycle();
        refreshTextStyles();
    }

    private void loadHighlightColor(Resources.Theme theme, int highlightThemeAttr) {
        TypedArray highlightTypedArray = theme.obtainStyledAttributes(new int[]{highlightThemeAttr});
        // Falls back to 0 when the theme doesn't resolve the attribute.
        highlightTextColor = highlightTypedArray.getColor(0, 0);
        highlightTypedArray.recycle();
    }

    /**
     * Delivered on the main thread; a night-mode change rebuilds all tabs so icons and styles are
     * recreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NightModeEvent event) {
        if (event != null) {
            nightModeEnabled = event.nightMode;
            rebuildTabs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TabRefreshEvent event) {
        if (event != null) {
            // A refresh event stops scroll monitoring until rebuildTabs starts it again.
            removeScrollListener();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TabMonitorEvent event){
        if(event!=null){
            // Unlike setItemNeedMonitor, this keeps the last measured x until the next scroll
            // change.
            monitoredItem = event.position;
        }
    }

    @Override
    public boolean isAttrStable(long target) {
        // True when any bit of target is set in stableAttrFlags.
        return (stableAttrFlags & target) != 0;
    }

    public void setOnTabClickListener(final OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    /**
     * Highlights the tab at position as the selected one, without moving the pager.
     */
    public void selectTab(int position) {
        // Doesn't scroll the strip; only the highlight and underline move.
        currentPosition = position;
        updateTabHighlight(position, 0.0f);
        invalidate();
    }

    @NBSInstrumented
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        private PageChangeListener() {
        }

        /**
         * Stores the page and fraction read by drawUnderline. For pages 0 to 3 the strip follows
         * the finger with a pixel offset of tab width times fraction, e.g. width 200 at 0.4 gives
         * 80. For later pages the strip is scrolled on selection and when the pager goes idle.
         */
        @Override
        public void onPageScrolled(final int position,
                                   final float positionOffset, final int positionOffsetPixels) {
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            if (position <= 3) {
                View tabView = tabContainer.getChildAt(position);
                if (tabView != null) {
                    scrollToTabPosition(position, (int) (tabView.getWidth() * positionOffset));
                }
            } else {
                int currentPositionTabsWidth = 0;
                for (int i = 0; i < position; i++) {
                    currentPositionTabsWidth += tabContainer.getChildAt(i).getWidth();
                }
                View tabView = tabContainer.getChildAt(position);
                if (tabView != null) {
                    int offset = currentPositionTabsWidth - tabView.getWidth() / 2;
                }
            }

            // Redraws the underline at the new fraction, then forwards the callback.
            invalidate();
            for (ViewPager.OnPageChangeListener listener : listeners.values()) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // When the pager settles, the strip snaps to the current page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTabPosition(viewPager.getCurrentItem(), 0);
            }
            for (ViewPager.OnPageChangeListener listener : listeners.values()) {
                listener.onPageScrollStateChanged(state);
            }
        }

        /**
         * External listeners hear the selection first, then the strip scrolls, stores the page,
         * tells NaviConfig and restyles. The positionOffset reset writes the outer field, placing
         * the underline exactly under the selected tab.
         */
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            for (ViewPager.OnPageChangeListener listener : listeners.values()) {
                listener.onPageSelected(position);
            }

            scrollToTabPosition(position, 0);
            currentPosition = position;
            positionOffset = 0f;
            NaviConfig.onTabSelected(position);
            updateTabHighlight(position, 0);
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface TabDataProvider {
        NaviTabItem getTabData(int position);
    }

    /**
     * Parcel layout is the parent state followed by one int; reading uses the same order.
     */
    static class TabSavedState extends BaseSavedState {
        public static final Parcelable.Creator<TabSavedState> CREATOR = new Parcelable.Creator<TabSavedState>() {

            @Override
            public TabSavedState createFromParcel(final Parcel in) {
                return new TabSavedState(in);
            }

            @Override
            public TabSavedState[] newArray(final int size) {
                return new TabSavedState[size];
            }
        };
        int scrollPosition;

        public TabSavedState(final Parcelable superState) {
            super(superState);
        }

        private TabSavedState(final Parcel in) {
            super(in);
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }
    }

    /**
     * Runs via startAnimation on the strip; each frame scrolls to start plus delta times progress.
     * Example: start 100, delta 300, progress 0.5 gives 250.
     */
    class TabScrollAnimation extends Animation {

        private final int startX, deltaX;
        private int currentX;


        TabScrollAnimation(int startX, int deltaScrollX) {
            this.startX = startX;
            this.deltaX = deltaScrollX;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            currentX = (int) (deltaX * interpolatedTime) + startX;
            scrollTo(currentX, 0);
        }

        @Override
        public void cancel() {
            // Clears the outer field so a new scroll starts fresh and the touch handler doesn't
            // cancel it again.
            super.cancel();
            scrollAnimation = null;
        }
    }
}
