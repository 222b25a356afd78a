/*
 * Base view for feed ad cards: it binds an AdvertisementCard into shared views (title, tag,
 * source, date, divider and logo), tracks reporting and touch positions, and opens the ad on click
 * through a presenter. setItemData is the entry point: it registers with EventBus, restarts the
 * report tracker, then calls initViews, bindContent and refresh, and refresh hands off to the
 * subclass's bindData. The date is decided only after layout, because showing it depends on
 * measured widths. Touch coordinates from onTouch go into the click URL, and release, which also
 * runs on detach, unregisters from EventBus and releases the presenter.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardActions;
import unnamed.AdCardClickCallback;
import unnamed.AdClickHandler2;
import unnamed.AdItemCallback;
import unnamed.AdItemData;
import unnamed.AdItemUtils;
import unnamed.LogUtils;
import unnamed.AdPaddingManager;
import unnamed.AdPresenter;
import unnamed.AdReportTracker;
import unnamed.AdSettings;
import unnamed.AdTemplateType;
import unnamed.AdUpdateEvent;
import unnamed.ClickPosition;
import unnamed.ClickUrlBuilder;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;
import unnamed.AdDownloadButtonHelper;
import unnamed.ThemeManager;
import unnamed.TimeUtils;

@NBSInstrumented
public abstract class AdBaseCardView extends YdLinearLayout implements View.OnClickListener, View.OnTouchListener, AdCardActions, AdCardClickCallback {
    // Fields

    protected TextView tagView;
    protected TextView dateView;
    protected TextView sourceView;
    protected TextView titleView;
    protected View shareButton;
    /**
     * initViews sets this to true, and setItemData clears it only while no card has been bound, so
     * view lookups happen once per view instance.
     */
    boolean initialized;
    AdvertisementCard adCard;
    protected View bottomPanel;
    private int position;
    AdItemCallback dataHolder;
    AdItemData clickListener;
    boolean compactMode;
    Context context;
    protected View rootView;
    private boolean nightMode;
    View middleDivider;
    /**
     * Kept as the default in edit mode, where the density lookup is skipped.
     */
    private float screenScale = 2.0f;
    public AdDownloadButtonHelper reporter;
    protected View footerView;
    protected View tencentLogo;

    protected AdPresenter presenter;
    private AdReportTracker reportTracker;

    protected int dateDisplayMode = AdTemplateType.DATE_DEFAULT;

    // Constructors
    public AdBaseCardView(Context context) {
        this(context, null);
    }

    public AdBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDefaults();
    }

    AdBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDefaults();
    }

    private void initDefaults() {
        rootView = this;
        reportTracker = new AdReportTracker();
        // Storing the tracker as a view tag under R.id.ad_view_report lets code that holds only
        // the View reach it.
        setTag(R.id.ad_view_report, reportTracker);
        // isInEditMode is true in the layout editor, where the theme and density helpers are not
        // consulted.
        if (!isInEditMode()) {
            nightMode = ThemeManager.get().isNightMode();
            screenScale = DensityUtil.getScreenScale();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the EventBus subscription and the presenter; setItemData registers again
        // if the view is bound later.
        release();
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    public void setItemData(final AdItemData listener, int position, @NonNull AdItemCallback dataHolder, boolean preReport, boolean reuse) {
        // This is guarded because EventBus rejects registering a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        clickListener = listener;
        this.position = position;
        this.dataHolder = dataHolder;

        // On the first bind, forcing initialized to false makes initViews look up the views; later
        // binds reuse the cached views.
        if (adCard == null) {
            initialized = false;
        }
        // dataHolder.item must be an AdvertisementCard; any other type fails this cast.
        adCard = (AdvertisementCard) this.dataHolder.item;
        // Each bind restarts reporting and attaches it to the new card.
        reportTracker.reset();
        reportTracker.begin();
        reportTracker.setItem(adCard);
        adCard.clickState = -1;
        // The order matters: views must be found before bindContent uses them, and refresh binds
        // the download helper before the subclass's bindData runs.
        initViews();
        bindContent();
        refresh();


        if (shareButton != null) {
            shareButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onItemClick(adCard);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // onTouch returns false, so with both listeners registered the touch records its
        // coordinates and the click still fires.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    protected void initViews() {
        if (!initialized) {
            initialized = true;
            initBottomPanel();
            middleDivider = findViewById(R.id.middleDivider);
            titleView = (TextView) findViewById(R.id.title);
            tencentLogo = findViewById(R.id.ad_tencent_logo);
            shareButton = findViewById(R.id.shareBtn);
            // -1 leaves the AdPaddingManager untouched, 2 unregisters this view, and any other
            // value registers it; getAdjustPaddingType returns 1 here, so the default case
            // applies.
            int type = getAdjustPaddingType();
            switch (type) {
                case -1:
                    break;
                case 2:
                    AdPaddingManager.get().unregister(this);
                    break;
                default:
                    AdPaddingManager.get().register(this);
            }

        }
    }

    protected void initBottomPanel() {
        bottomPanel = findViewById(R.id.bottom_ad_panel);
        tagView = (TextView) findViewById(R.id.tag);
        sourceView = (TextView) findViewById(R.id.source);
        dateView = (TextView) findViewById(R.id.date);
        float defaultBottomSize = getBottomPanelSize();
        // In compact mode the tag keeps its layout text size.
        if (tagView != null && !compactMode) {
            tagView.setTextSize(defaultBottomSize);
            if (isSpecialType()) {
                tagView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }

        if (sourceView != null) {
            sourceView.setTextSize(defaultBottomSize);
            if (isSpecialType()) {
                sourceView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }

        if (dateView != null) {
            dateView.setTextSize(defaultBottomSize);
            if (isSpecialType()) {
                dateView.setTextColor(getResources().getColor(R.color.ad_tag_text_ns));
            }
        }
    }

    protected float getBottomPanelSize() {
        // Returns sp(11) normally and sp(12) for the template ids that isSpecialType accepts.
        float defaultBottomSize = DisplayUtils.sp(11);
        if (isSpecialType()) {
            defaultBottomSize = DisplayUtils.sp(12);
        }
        return defaultBottomSize;
    }

    protected int getAdjustPaddingType() {
        return 1;
    }


    private void bindContent() {
        if (middleDivider != null) {
            if (dataHolder.hideDivider) {
                middleDivider.setVisibility(GONE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }

        if (titleView != null) {
            titleView.setTextSize(DisplayUtils.getTitleTextSize());

            // The title falls back to the summary, and the view is hidden when both are empty.
            if (!TextUtils.isEmpty(adCard.title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(adCard.title);
            } else if (!TextUtils.isEmpty(adCard.summary)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(adCard.summary);
            } else {
                titleView.setVisibility(GONE);
            }
        }

        // set source first
        if (sourceView != null) {
            // The text is cleared first, so an empty or whitespace-only source leaves no text
            // behind from a previous card.
            sourceView.setText("");
            if (!TextUtils.isEmpty(adCard.source) && !TextUtils.isEmpty(adCard.source.trim())) {
                sourceView.setText(adCard.source);
            }
        }

        if (bottomPanel != null) {
            // Whether the date fits depends on the measured widths of the panel, tag and source,
            // which are known only after layout. The listener removes itself, so it runs once per
            // registration.
            bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (dateView != null) {
                        if (shouldHideDate()) {
                            dateView.setVisibility(GONE);
                        } else {
                            dateView.setVisibility(VISIBLE);
                            dateView.setText(TimeUtils.formatTime(adCard.date, getContext(), 0));
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bottomPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        bottomPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        if (!AdTemplateType.isTagSuppressed(adCard)) {
            if (tagView != null) {
                // A hidden tag gives the source no left padding. A shown tag gives it 9 × screen
                // scale px, for example 27 px at scale 3, to separate it from the tag.
                if (adCard.noAdTag) {
                    tagView.setVisibility(GONE);
                    if (sourceView != null) {
                        sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                    }
                } else {
                    tagView.setVisibility(VISIBLE);
                    if (sourceView != null) {
                        int padding = (int) (9 * DensityUtil.getScreenScale());
                        sourceView.setPadding(padding, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
                    }
                    // A missing tag is replaced by the default string and written back into the
                    // card.
                    adCard.adTag = TextUtils.isEmpty(adCard.adTag) ? getResources().getString(R.string.ad_default_tag) : adCard.adTag;
                    tagView.setText(adCard.adTag);

                    if (!compactMode) {
                        // Compact tags drop their padding and fill the panel height; otherwise the
                        // tag text shrinks to sp(9).
                        if (AdSettings.useCompactTag()) {
                            tagView.setPadding(0, 0, 0, 0);
                            ViewGroup.LayoutParams layoutParams = tagView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            tagView.setLayoutParams(layoutParams);
                        } else {
                            tagView.setTextSize(DisplayUtils.sp(9));
                        }

                        applyTagBackground();

                        // Color.WHITE is 0xFFFFFFFF, which is -1 as an int, so the text color
                        // changes only when flagColor parses to a color other than white.
                        if (getTagColor() != -1) {
                            tagView.setTextColor(getTagColor());
                        }
                    }
                }
            }
        }

        // 腾讯系广告显示腾讯logo
        if (AdItemUtils.hasLogo(adCard)) {
            if (tencentLogo != null) {
                tencentLogo.setVisibility(VISIBLE);
            }
        } else {
            if (tencentLogo != null) {
                tencentLogo.setVisibility(GONE);
            }
        }

    }


    protected boolean shouldHideDate() {
        // With no date text, the date view is always hidden.
        if (TextUtils.isEmpty(adCard.date)) {
            return true;
        }

        if (dateDisplayMode == AdTemplateType.DATE_HIDDEN) {
            return false;
        }

        // The needed width is 10 × density for spacing plus the summed glyph widths of the
        // formatted date. For example, at density 3 with glyphs totalling 90 px, 120 px is needed;
        // a 600 px panel with a 60 px tag and a 480 px source leaves 60 px, so the date is hidden.
        float width = 10 * DensityUtil.getDensity();
        String dateText = TimeUtils.formatTime(adCard.date, getContext(), 0);
        Paint paint = dateView.getPaint();
        float[] widths = new float[dateText.length()];
        paint.getTextWidths(dateText, widths);
        for (int i = 0; i < dateText.length(); i++) {
            width += widths[i];
        }
        // Templates that isSpecialType accepts hide the date even when it fits.
        return width > getDateRestWidth() || isSpecialType();
    }

    protected float getDateRestWidth() {
        // Returns 0 without a bottom panel, so any non-empty date then counts as too wide.
        return bottomPanel == null ? 0 : bottomPanel.getWidth() - (tagView == null ? 0 : tagView.getWidth()) - (sourceView == null ? 0 : sourceView.getWidth());
    }


    private boolean isSpecialType() {
        return adCard != null && (adCard.getTemplate() == 203 ||
                adCard.getTemplate() == 207 ||
                adCard.getTemplate() == 220 ||
                adCard.getTemplate() == 221 ||
                adCard.getTemplate() == 241);
    }


    private void applyTagBackground() {
        // mutate() gives this view its own drawable state, so setting the stroke does not alter
        // other users of the same resource.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        // Compact tags get no background; otherwise the tag gets a 1 px border in the tag color,
        // which is white when flagColor is missing or invalid.
        if (AdSettings.useCompactTag()) {
            drawable = null;
        } else {
            drawable.setStroke(1, getTagColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(drawable);
        }
    }

    int getTagColor() {
        // An unparseable flagColor is logged and falls back to white.
        if (!TextUtils.isEmpty(adCard.flagColor)) {
            try {
                return Color.parseColor(adCard.flagColor);
            } catch (Exception e) {
                LogUtils.logWarning("AdvertisementLog", "Can't parse color : " + adCard.flagColor + " for AdCard " + adCard);
            }
        }
        return Color.WHITE;
    }

    private void refresh() {
        // This runs before bindData; without a download button, reporter is null and only bindData
        // runs.
        if (reporter != null && adCard != null) {
            reporter.bind(adCard, null, 1);
        }
        bindData();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The report tracker is marked before the presenter opens the ad.
        trackClick();
        handleClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * These stay -999 until a touch is seen, and they keep the last touch's values across later
     * clicks.
     */
    private int touchDownX = -999;
    private int touchDownY = -999;
    private int touchUpX = -999;
    private int touchUpY = -999;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the down and up positions are kept; other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = (int) event.getX();
                touchUpY = (int) event.getY();
                break;
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }

    @Override
    public void trackClick() {
        reportTracker.markClick();
        reportTracker.markClickEnd();
    }

    @Override
    public void handleClick() {
        if (adCard != null) {
            // With a click URL, the touch positions and the view size are built into the URL;
            // otherwise the presenter's default open is used.
            if (AdItemUtils.hasClickUrl(adCard)) {
                ClickPosition clickPosition = new ClickPosition(touchDownX, touchDownY, touchUpX, touchUpY, getWidth(), getHeight());
                String click = ClickUrlBuilder.build(getContext(), adCard, clickPosition);
                getPresenter(adCard).open(getContext(), click);
            } else {
                getPresenter(adCard).openDefault(getContext());
            }
        }
    }

    @Override
    public AdPresenter getPresenter(AdvertisementCard ad) {
        // Each view keeps one presenter: it is created for the first card, retargeted with
        // updateItem for later cards, and released in release.
        if (presenter == null) {
            presenter = AdPresenter.create(ad);
        } else {
            presenter.updateItem(ad);
        }
        return presenter;
    }

    /** The images of a card's strip (AdCardAdapter) open the ad through these. */
    @Override
    public AdClickHandler2 getActionHandler(AdvertisementCard card) {
        // A new handler is created on every call; none is cached.
        return AdClickHandler2.create(card);
    }

    @Override
    public void onBeforeClick() {
        trackClick();
    }

    @Override
    public void onAfterClick() {
        handleClick();
    }

    // Template methods
    protected abstract void bindData();

    // Helper methods
    void loadImage(YdNetworkImageView view, String url, int defaultResId) {
        // An empty URL hides the image view instead of showing the default resource.
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(VISIBLE);
            view.setImageUrl(url, defaultResId, true);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Because the subscription is sticky, the latest posted IBaseAdEvent is delivered on the main
     * thread as soon as the view registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof AdUpdateEvent) {
            AdUpdateEvent adUpdateEvent = (AdUpdateEvent) event;
            // Only updates whose id matches this card reach the download helper, which receives
            // the event's two counts.
            if (adCard != null && TextUtils.equals(adCard.id, adUpdateEvent.itemId) && reporter != null) {
                reporter.updateState(adUpdateEvent.primaryCount, adUpdateEvent.secondaryCount);
            }
        }
    }

}
