/*
 * Builds a top bar for a news feed that holds a logo, a rotating search hint, and optional
 * profile-search, FM and scan icons, each switched by a TopInfoBarConfig. bind must run first: it
 * looks up the child views, wires the click handlers and reads the hint preferences, and the later
 * methods rely on those fields. setGroup stores the group, reloads its logo and background, and
 * passes the group id to setChannel, which shows the stored hint for that channel and requests hot
 * channels. A successful reply replaces the channel list, and HintHandler then rotates through it
 * every five seconds, with static counters limiting the shimmer effect. While attached, the bar
 * listens on EventBus to store hints and to redraw the logo and search box on theme changes.
 */
package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThemeHelper;
import unnamed.TeamConfig;
import unnamed.ChannelHintRequest;
import unnamed.ChannelEntity;
import unnamed.GlobalDataCache;
import com.wellatro.news.data.Group;
import unnamed.HintSettingEvent;
import unnamed.ThemeChangedEvent;
import unnamed.QrScanner;
import unnamed.ApiResponse;
import unnamed.ApiCallback;
import unnamed.BackgroundExecutor;
import unnamed.ChannelSubscribeChecker;
import unnamed.ChannelNavigator;
import unnamed.ThemeSettings;
import unnamed.ThemeManager;
import unnamed.ThemeStyle;
import unnamed.DrawableUtils;
import unnamed.AppContext;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;
import unnamed.ResourceUtils;
import unnamed.TextWidthUtils;
import unnamed.ViewUtils;
import unnamed.WeakHandler;
import unnamed.ChannelHintStore;
import unnamed.NightModeManager;
import unnamed.ThemeableView;
import unnamed.EventLogger;
import unnamed.PageEnumProvider;
import unnamed.Analytics;

public class TopInfoBar extends LinearLayout implements ThemeableView {

    /**
     * Fallback config used until bind gets a non-null one: the bar shows the logo, search box and
     * group color, while the profile search, FM and scan icons stay hidden, and the background
     * comes from the top_search_bg color.
     */
    private static final TopInfoBarConfig defaultConfig = new TopInfoBarConfig() {
        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean showLogo() {
            return true;
        }

        @Override
        public boolean showSearchBox() {
            return true;
        }

        @Override
        public boolean showProfileSearch() {
            return false;
        }

        @Override
        public Drawable getBackground() {
            return ResourceUtils.getColorDrawable(R.color.top_search_bg);
        }

        @Override
        public boolean useGroupColor() {
            return true;
        }

        @Override
        public boolean showFmNavi() {
            return false;
        }

        @Override
        public boolean showScan() {
            return false;
        }
    };

    /**
     * Holds the current hint; its two labels come from the factory set in bind.
     */
    TextSwitcher hintSwitcher;
    /**
     * Separator and number of channel names per hint; each successful hint reply replaces both,
     * and buildHintText reads them.
     */
    String separator = " | ";
    int channelShowCount = 1;

    private YdNetworkImageView logoView;
    private TopInfoBarConfig config = defaultConfig;

    /**
     * Choices read by bind and the background logic; when isEnabled is false the bar is gone and
     * most public methods return without doing anything.
     */
    public interface TopInfoBarConfig {

        boolean isEnabled();

        boolean showLogo();

        boolean showSearchBox();

        boolean showProfileSearch();

        Drawable getBackground();

        boolean useGroupColor();

        boolean showFmNavi();

        boolean showScan();

    }

    private View searchBoxView;
    private ImageView profileSearchView;
    private ImageView fmNaviView;
    private ImageView scanView;
    /**
     * Hint text now in rotation; when not empty, launchSearch passes it instead of the stored
     * per-channel hint.
     */
    String hintText;
    private final boolean initialized;
    private long attrFlags;

    public TopInfoBar(Context context) {
        super(context);
        initialized = true;
    }

    public TopInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialized = true;
    }

    public TopInfoBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialized = true;
    }

    /**
     * Receives the bar background each time the group logo is reloaded or the theme is set.
     */
    public interface BackgroundListener {
        void onBackgroundChanged(Drawable drawable);
    }

    /**
     * Caps the rotation at ten channels, e.g. 12 channels give 10 and 3 give 3; HintHandler checks
     * the list for null before calling.
     */
    public int getMaxChannelCount() {
        return hotChannels.size() <= 10 ? hotChannels.size() : 10;
    }

    /**
     * A null cfg keeps the current config. The logo, FM, scan and search switcher views are used
     * without null checks, so the layout must supply them; only the profile search icon may be
     * absent.
     */
    public void bind(final TopInfoBarConfig cfg) {
        if (cfg != null) {
            config = cfg;
        }
        if (!config.isEnabled()) {
            setVisibility(GONE);
            return;
        }
        logoView = (YdNetworkImageView) findViewById(R.id.top_logo);
        logoView.setDefaultImageResId(R.drawable.list_logo_default);

        profileSearchView = (ImageView) findViewById(R.id.search_at_profile);
        if (profileSearchView != null) {
            setupTouchArea(profileSearchView);
        }
        if (!config.showProfileSearch() || profileSearchView == null) {
            if (profileSearchView != null) {
                profileSearchView.setVisibility(GONE);
            }
        } else {
            profileSearchView.setVisibility(VISIBLE);
            profileSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search only opens from this icon when the current page is the "my" group,
                    // ignoring case.
                    if (Group.FROMID_MY.equalsIgnoreCase(TeamConfig.getInstance().currentPage)) {
                        launchSearch("newsListTop");
                    }
                }
            });
        }

        scanView = (ImageView) findViewById(R.id.scan);
        fmNaviView = (ImageView) findViewById(R.id.fm_navi);
        // The FM icon is shown and clickable only when the config asks for it; its image is set
        // later by updateFmNavi.
        boolean fm = config.showFmNavi();
        fmNaviView.setVisibility(fm ? VISIBLE : GONE);
        if (fm) {
            fmNaviView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.track((Context) null, "click_fm_in_topInfoBar");
                    new EventLogger.Builder(801)
                            .setPosition(17)
                            .setType(1201)
                            .send();
                    // Uses the subscribed channel that matches the fixed id when there is one;
                    // otherwise it builds a bare entity with that id as both id and key, then
                    // opens it as a tab.
                    ChannelEntity ent = new ChannelEntity();
                    ChannelEntity fmChannel = ChannelSubscribeChecker.getInstance().findChannel("t19189");
                    if (fmChannel != null) {
                        ent = fmChannel;
                    } else {
                        ent.id = "t19189";
                        ent.channelKey = "t19189";
                    }
                    ChannelNavigator.openChannelByTab((Activity) getContext(), ent, "");
                }
            });
        }

        boolean scan = config.showScan();
        scanView.setVisibility(scan ? VISIBLE : GONE);
        if (scan) {
            scanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrScanner.start((Activity) getContext());
                }
            });
        }

        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        hintSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
        hintSwitcher.setInAnimation(getContext(), R.anim.hot_search_text_in);
        hintSwitcher.setOutAnimation(getContext(), R.anim.hot_search_text_out);

        // The switcher calls this factory for each of its two child views; each is a single-line,
        // end-ellipsized label with the theme's icon on the left, the theme's text color and a
        // 14sp size.
        hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = OpiTextSwitcher.createTextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setLayoutParams(params);
                t.setSingleLine();
                ThemeStyle style = ThemeManager.getInstance().getStyle();
                t.setCompoundDrawablesWithIntrinsicBounds(style.getIconDrawable(), null, null, null);
                t.setCompoundDrawablePadding(14);
                t.setTextSize(DisplayUtils.scaleSp(14));
                t.setTextColor(style.getTextColor());
                return t;
            }
        });

        // findViewById on a view returns the view itself when the id matches, so this listener
        // lands on the switcher, which carries that id.
        hintSwitcher.findViewById(R.id.txtSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSearch("newsListTop");
            }
        });

        // Preferences are not read in the layout editor, so hintPrefs stays null there.
        if (!isInEditMode()) {
            hintPrefs = AppContext.getPreferences("channel_search_hint");
        }
        if (!config.showLogo()) {
            logoView.setVisibility(GONE);
        }
        searchBoxView = findViewById(R.id.search_box_container);
        setSearchBoxBg(searchBoxView);

        if (!config.showSearchBox()) {
            searchBoxView.setVisibility(GONE);
            hintSwitcher.setVisibility(GONE);
        }
        updateFmNavi();
    }

    private void setupTouchArea(View target) {
        // Pads the icon by 15 times the density to widen its tap area; the density is cut to an
        // int first, so at 2.75 the padding is 2 * 15 = 30 px.
        int pad = (int) DensityUtil.getDensity() * 15;
        ViewUtils.setPadding(target, pad, pad, pad, pad);
        target.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Sets both switcher labels to 13sp, below the factory's 14sp; needs bind to have run.
     */
    public void updateTextSize() {
        if (config.isEnabled()) {
            ((TextView) hintSwitcher.getCurrentView()).setTextSize(DisplayUtils.scaleSp(13));
            ((TextView) hintSwitcher.getNextView()).setTextSize(DisplayUtils.scaleSp(13));
        }
    }

    /**
     * Does nothing until a channel is set. The hint sent is hintText when present, else the stored
     * per-channel hint, else the default search_hint string.
     */
    void launchSearch(String eventSource) {
        if (!TextUtils.isEmpty(channelId)) {
            String hint = getSearchHint();
            if (!TextUtils.isEmpty(hintText)) {
                hint = hintText;
            }
            // Page id comes from the hosting activity when it is a HipuBaseAppCompatActivity;
            // otherwise 0 is logged.
            int source = 0;
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                source = ((PageEnumProvider) getContext()).getPageEnumId();
            }
            String type;
            // The source is recommendation when the channel is the group's own id or -999, hot for
            // -998, and channel search for any other id.
            if ((group != null && channelId.equals(group.id)) || "-999".equals(channelId)) {
                type = "from_recommendation";
            } else if ("-998".equals(channelId)) {
                type = "from_hot";
            } else {
                type = "search_from_channel";
            }

            EventLogger.Builder builder = new EventLogger.Builder(1401)
                    .setPosition(source)
                    .setSource(type)
                    .setChannelId(channelId)
                    .setType(0);
            if (group != null) {
                builder.setGroupId(group.id)
                        .setGroupFromId(group.fromId);
            }
            builder.send();
            // Opens search with the channel id, the chosen hint and the current separator.
            SearchChannelActivity.launchSearchActivity((Activity) getContext(), null, "search", channelId, hint, separator, false, 1, 1);
            ContentValues values = new ContentValues();
            values.put("actionSrc", eventSource);
            values.put("srcChnId", channelId);
            if (group != null) {
                values.put("groupId", group.id);
                values.put("groupFromId", group.fromId);
            }
            Analytics.track(getContext(), "triggleSearch");
        }
    }

    /**
     * Ignored while the bar is disabled, so a disabled bar never reports backgrounds.
     */
    public void setGroupTopbarBgChangeListener(BackgroundListener listener) {
        if (this.config.isEnabled()) {
            this.bgListener = listener;
        }
    }

    /**
     * A null group always passes the check and clears the field, which sends loadGroupLogo to its
     * fallback; an equal group changes nothing.
     */
    public void setGroup(final Group newGroup) {
        if (!config.isEnabled()) {
            return;
        }
        if (newGroup == null || !newGroup.equals(group)) {
            group = newGroup;
            // groupUpdating skips the logo load if setGroup is entered again during it; setChannel
            // still runs.
            if (!groupUpdating) {
                groupUpdating = true;
                loadGroupLogo();
                groupUpdating = false;
            }
            if (group != null && !TextUtils.isEmpty(group.id)) {
                setChannel(group.id);
            }
        }
    }

    /**
     * Restores the theme's default logo: size, left margin and drawable come from the current
     * ThemeStyle, tinted with the theme color when the style is tinted.
     */
    private void applyLogoStyle() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logoView.getLayoutParams();
        ThemeStyle style = ThemeManager.getInstance().getStyle();
        params.width = style.getLogoWidth();
        params.height = style.getLogoHeight();
        params.leftMargin = style.getLogoMarginLeft();
        logoView.setLayoutParams(params);
        logoView.setImageDrawable(style.getLogoDrawable());
        if (style.isTinted()) {
            logoView.setColorFilter(ThemeManager.getInstance().getThemeColor());
        } else {
            logoView.clearColorFilter();
        }
    }

    private boolean groupUpdating;
    /**
     * Starts true; loadGroupLogo sets it false while working and true again at the end, so a
     * nested call during the load only resets it and returns.
     */
    private boolean logoUpdating = true;

    /**
     * After either logo path, the group background is pushed to the listener.
     */
    private void loadGroupLogo() {
        if (!logoUpdating) {
            logoUpdating = true;
            return;
        }
        logoUpdating = false;
        logoView.setBackgroundResource(0);
        try {
            // keep default logo in 181 group
            if ("g181".equals(group.fromId)) {
                applyLogoStyle();
            } else {
                ViewGroup.LayoutParams params = logoView.getLayoutParams();
                // Width follows name length: with density 2, a 3-character name gives (3 - 1) * 40
                // + 40 = 120 px, names over 4 characters get 160 px, and an empty name computes 0
                // and is raised to the 40 px minimum.
                final int logoWidth = (int) (80 * DensityUtil.getDensity());
                final int logoWidth1 = (int) (20 * DensityUtil.getDensity());
                final int logoWidth2 = (int) (20 * DensityUtil.getDensity());

                params.width = group.name.length() <= 4 ? (group.name.length() - 1) * logoWidth2 + logoWidth1 : logoWidth;
                if (params.width < logoWidth1) {
                    params.width = logoWidth1;
                }
                logoView.setLayoutParams(params);
                logoView.resetImage();
                Group logoGroup = group;
                if (TextUtils.isEmpty(group.logoUrl)) {
                    // The repository copy, which may carry the logo URL, replaces the group field
                    // when found.
                    logoGroup = GlobalDataCache.getInstance().getUserData().getGroupById(group.id);
                    if (logoGroup != null) {
                        group = logoGroup;
                    }
                }
                // A null cached copy throws here and falls through to the catch below.
                logoView.setImageUrl(logoGroup.logoUrl, 0, false);
            }

        } catch (NullPointerException e) {
            // A null group, group name or cached copy ends here with the themed default logo.
            applyLogoStyle();
        }
        Drawable bg = getBackgroundDrawable();
        if (bgListener != null) {
            bgListener.onBackgroundChanged(bg);
        }
        logoUpdating = true;
    }

    /**
     * channelId changes only in setChannel; group changes in setGroup and in the cached-copy swap
     * in loadGroupLogo.
     */
    private String channelId;
    private Group group;

    /**
     * Empty or unchanged ids are ignored. Otherwise it stops the rotation with message 1, shows
     * the stored hint at once and requests fresh hot channels.
     */
    public void setChannel(String cid) {
        if (config.isEnabled() && !TextUtils.isEmpty(cid) && !cid.equals(channelId)) {
            channelId = cid;
            uiHandler.sendEmptyMessage(1);
            hintSwitcher.setText(getSearchHint());
            fetchHints();
        }
    }

    private BackgroundListener bgListener;

    /**
     * Reads the per-channel hint saved from HintSettingEvent, falling back to the search_hint
     * string when none is stored or no channel is set.
     */
    private String getSearchHint() {
        String defaultHint = ResourceUtils.getStringById(R.string.search_hint);
        if (!TextUtils.isEmpty(channelId)) {
            defaultHint = hintPrefs.getString(channelId, defaultHint);
        }
        return defaultHint;
    }

    private void fetchHints() {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onResult(ApiResponse response) {
                // Results apply only when both the request status and the hint result succeed;
                // otherwise the old list stays.
                ChannelHintRequest request = (ChannelHintRequest) response;
                if (request.getStatus().isSuccess()) {
                    if (request.getHintResult().isSuccess()) {
                        hotChannels = request.getChannels();
                        Iterator<ChannelEntity> iterator = hotChannels.iterator();
                        while (iterator.hasNext()) {
                            ChannelEntity channel = iterator.next();
                            // Drops null or nameless entries so that the rotation and
                            // buildHintText find a name at every index.
                            if (channel == null || TextUtils.isEmpty(channel.name)) {
                                iterator.remove();
                            }
                        }

                        separator = request.getSeparator();
                        channelShowCount = request.getShowCount();

                        // Stop, then restart: message 1 clears pending rotations, and message 2
                        // resets the index and schedules the first hint five seconds later.
                        uiHandler.sendEmptyMessage(1);
                        uiHandler.sendEmptyMessage(2);
                        // Hint caching runs off the main thread; mode 1 clears the store, mode 2
                        // saves a copy of the list, and other modes do nothing.
                        BackgroundExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                switch (ChannelHintStore.getHintMode(getContext())) {
                                    case 1:
                                        ChannelHintStore.clearHints(getContext());
                                        break;
                                    case 2:
                                        ChannelHintStore.saveHints(getContext(), new LinkedList<ChannelEntity>(hotChannels));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };
        // The request runs only with both a group and a channel, since the group id and from-id
        // are sent with it.
        if (group != null && !TextUtils.isEmpty(channelId)) {
            new ChannelHintRequest(callback, 0, "feed_head", group.id, group.fromId, channelId, null).execute();
        }
    }

    final Handler uiHandler = new HintHandler(this);

    /**
     * Drives the hint rotation through the view held by WeakHandler. Code 0 reposts itself after
     * 5000 ms, so the loop runs until code 1 removes the pending post; hintIndex lives in the
     * handler, so each bar keeps its own.
     */
    static class HintHandler extends WeakHandler<TopInfoBar> {
        private int hintIndex;

        HintHandler(TopInfoBar topInfoBar) {
            super(topInfoBar);
        }

        @Override
        protected void processMessage(Message msg, @NonNull TopInfoBar topInfoBar) {
            if (msg.what == 0) {// show next hint
                if (topInfoBar.hotChannels != null) {
                    int maxChannelCount = topInfoBar.getMaxChannelCount();
                    if (maxChannelCount == 0) {
                        // An empty list shows a fixed prompt instead of channel names.
                        topInfoBar.hintSwitcher.setText("搜索你感兴趣的：");
                    } else {
                        String channelName;
                        topInfoBar.hintText = topInfoBar.buildHintText(topInfoBar.hotChannels, hintIndex);
                        channelName = topInfoBar.hintText;
                        // The index advances by the names per hint and wraps at the capped count:
                        // with 2 per hint and 5 channels it goes 0, 2, 4, 1.
                        hintIndex = (hintIndex + topInfoBar.channelShowCount) % maxChannelCount;
                        topInfoBar.hintSwitcher.setText(channelName);
                        if (shouldShowHint()) {
                            // The shimmer lasts 1500 plus 100 per unit of text width, e.g. width 3
                            // gives 1800; it plays once, and only when shouldShowHint allows.
                            int duration = 1500 + TextWidthUtils.getTextWidth(channelName) * 100;
                            topInfoBar.shimmerContainer.resetDefaults();
                            topInfoBar.shimmerContainer.setDuration(duration);
                            topInfoBar.shimmerContainer.setRepeatCount(0);
                            topInfoBar.shimmerContainer.setTilt(20f);
                            topInfoBar.shimmerContainer.startShimmer();
                        } else {
                            topInfoBar.shimmerContainer.stopShimmer();
                        }
                    }
                }
                // Reposted even while hotChannels is null, so the loop keeps checking until the
                // list arrives or code 1 stops it.
                sendEmptyMessageDelayed(0, 5000);
            } else if (msg.what == 1) {// stop
                removeMessages(0);
            } else if (msg.what == 2) {// restart from the first hint
                hintIndex = 0;
                // Resets hintText to the default, so a search before the next tick sends that
                // string.
                topInfoBar.hintText = ResourceUtils.getStringById(R.string.search_hint);
                sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    private SharedPreferences hintPrefs;
    List<ChannelEntity> hotChannels;
    ShimmerFrameLayout shimmerContainer;

    @Override
    protected void onDetachedFromWindow() {
        // Stops the rotation and drops the EventBus subscription when the bar leaves the window;
        // onAttachedToWindow registers again.
        uiHandler.sendEmptyMessage(1);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Static, so the shimmer limits are shared by every bar in the process.
     */
    public static int showCount;
    private static volatile long lastShowTime;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (!config.isEnabled()) {
            return;
        }
        if (event instanceof HintSettingEvent) {
            HintSettingEvent evt = (HintSettingEvent) event;
            // Saves a hint only for the channel now shown and only with a non-empty key and value;
            // getSearchHint picks it up on the next channel switch or search.
            if (TextUtils.equals(channelId, evt.key)
                    && !TextUtils.isEmpty(evt.value)
                    && !TextUtils.isEmpty(evt.key)) {
                hintPrefs.edit().putString(evt.key, evt.value).apply();
            }
        }
        // Theme changes reload the logo and search box only once a group is set.
        if (event instanceof ThemeChangedEvent) {
            if (group != null) {
                loadGroupLogo();
                setSearchBoxBg(searchBoxView);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (!config.isEnabled()) {
            return;
        }
        // Sends the recomputed background to the listener, then refreshes the search box and FM
        // icon for the theme.
        Drawable bg = getBackgroundDrawable();
        if (bgListener != null) {
            bgListener.onBackgroundChanged(bg);
        }
        setSearchBoxBg(searchBoxView);
        updateFmNavi();
    }

    /**
     * The FM icon is tinted with the theme color only in night mode with a dark theme id; every
     * other case uses the plain drawable.
     */
    private void updateFmNavi() {
        ThemeManager manager = ThemeManager.getInstance();
        if (manager.isNightMode()) {
            int themeType = ThemeSettings.getInstance().getThemeId();
            if (ThemeHelper.isDarkTheme(themeType)) {
                fmNaviView.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.fm_navi, ThemeManager.getInstance().getThemeColor()));
            } else {
                fmNaviView.setImageResource(R.drawable.fm_navi);
            }
        } else {
            fmNaviView.setImageResource(R.drawable.fm_navi);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        return (attrFlags & flags) != 0;
    }

    /**
     * With group color allowed, an empty or "null" bgColor gives the default color, an unparsable
     * one throws IllegalArgumentException and a null group throws NullPointerException, both
     * ending in the same default. Otherwise the config's drawable is used, and a null from it also
     * becomes the default.
     */
    private Drawable getBackgroundDrawable() {
        Drawable bg;
        if (config.useGroupColor()) {
            int color;
            try {
                color = !TextUtils.isEmpty(group.bgColor) && !"null".equalsIgnoreCase(group.bgColor)
                        ? Color.parseColor(group.bgColor) : getResources().getColor(R.color.top_search_bg);
            } catch (IllegalArgumentException e) {
                color = getResources().getColor(R.color.top_search_bg);
            } catch (NullPointerException e) {
                color = getResources().getColor(R.color.top_search_bg);
            }
            bg = new ColorDrawable(color);
        } else {
            bg = config.getBackground();
        }
        return bg == null ? ResourceUtils.getColorDrawable(R.color.top_search_bg) : bg;
    }

    /**
     * Non-dark theme ids get the white drawable; dark theme ids get one of two night drawables,
     * chosen by NightModeManager.isDark, in night mode, and the white drawable outside it.
     */
    private static void setSearchBoxBg(View searchBoxView) {
        if (searchBoxView != null) {
            int themeType = ThemeSettings.getInstance().getThemeId();
            if (!ThemeHelper.isDarkTheme(themeType)) {
                searchBoxView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
            } else if (ThemeManager.getInstance().isNightMode()) {
                if (NightModeManager.getInstance().isDark()) {
                    searchBoxView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_404040_bg);
                } else {
                    searchBoxView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_f6f7f9_bg);
                }
            } else {
                searchBoxView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
            }
        }
    }

    /**
     * Allows at most two shimmers per process. The first call only sets lastShowTime to five
     * minutes in the past and returns false; later calls return true only after more than ten
     * minutes since the last stamp, so the first shimmer comes a little over five minutes after
     * the first check.
     */
    static boolean shouldShowHint() {
        if (showCount >= 2) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (lastShowTime < 100) {
            lastShowTime = now - 5 * 60 * 1000;
        } else if (now - lastShowTime > 10 * 60 * 1000) {
            lastShowTime = now;
            showCount++;
            return true;
        }
        return false;
    }

    /**
     * Replaces the hint that launchSearch sends, until the handler's next tick or restart
     * overwrites it.
     */
    public void setCurrentHintString(String hint) {
        hintText = hint;
    }

    /**
     * Joins channelShowCount names from hintIndex, wrapping at the capped count: with names A to
     * E, 3 per hint, index 4 and separator " | ", it returns "E | A | B". An empty or null list
     * gives an empty string.
     */
    public String buildHintText(List<ChannelEntity> hotChannels, int hintIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hotChannels == null || hotChannels.isEmpty()) {
            return stringBuilder.toString();
        }
        if (channelShowCount < 2 || channelShowCount > hotChannels.size()) {
            // A count under 2, or above the list size, shows the single name at hintIndex, or the
            // default hint when that entry has no name.
            return hotChannels.get(hintIndex) == null || TextUtils.isEmpty(hotChannels.get(hintIndex).name)
                    ? getContext().getString(R.string.search_hint) : hotChannels.get(hintIndex).name;
        }
        int separate = 0;
        for (int i = 0; i < channelShowCount; ++i) {
            if (hotChannels.get(hintIndex) != null && !TextUtils.isEmpty(hotChannels.get(hintIndex).name)) {
                stringBuilder.append(hotChannels.get(hintIndex).name);
                hintIndex = (hintIndex + 1) % getMaxChannelCount();
                // The separator follows every name except the last.
                if (i != channelShowCount - 1 && separate <= channelShowCount) {
                    stringBuilder.append(separator);
                    separate++;
                }
                if (separate > channelShowCount) {
                    break;
                }
            }
        }
        return stringBuilder.toString();
    }
}
