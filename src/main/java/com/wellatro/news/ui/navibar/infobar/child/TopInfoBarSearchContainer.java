/*
 * Search box for the top info bar that rotates hint text built from recommended channels and opens
 * the channel search screen when tapped. setGroup picks the channel, shows a per-channel hint
 * stored in SharedPreferences, and requests recommended channels; the response fills channels,
 * separator and stepLength. A SearchHintHandler drives rotation through three messages: stop,
 * reset, and a show-next that reschedules itself every 5 seconds. Hints are stored from
 * ChannelHintEvent while the view is attached to the default EventBus, and detaching stops the
 * rotation.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppContext2;
import unnamed.Analytics;
import unnamed.BackgroundExecutor;
import unnamed.ChannelApi;
import unnamed.ChannelCacheUtils;
import unnamed.ChannelHintEvent;
import unnamed.DensityUtils;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.ResponseObserver;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.SkinManager;
import unnamed.SkinResources;
import unnamed.SkinUtils;
import unnamed.TextWidthUtils;
import unnamed.TopInfoBarConfig;
import unnamed.UserActionReporter;
import unnamed.WeakHandler;
import unnamed.ResourceUtils;

/**
 * 顶部信息栏的搜索框，轮播显示推荐频道作为搜索提示
 */
@NBSInstrumented
public class TopInfoBarSearchContainer extends YdFrameLayout implements View.OnClickListener {
    /**
     * Every rotation change goes through this handler's queue, so stop, reset and next-hint
     * requests run in the order they were sent.
     */
    private final Handler handler = new SearchHintHandler(this);
    private ShimmerFrameLayout shimmerContainer;
    private TextSwitcher hintSwitcher;
    private View searchBoxContainer;
    private ImageView searchIcon;
    /**
     * Text shown by the last rotation or reset; openSearchPage passes it on in preference to the
     * stored hint when it is not empty.
     */
    private String currentText;
    /**
     * Static, so shared by every instance in the process; canRotateHint uses these to allow the
     * shimmer at most twice, at least ten minutes apart.
     */
    private static volatile long lastShownTime;
    public static int shownCount;

    private Group group;
    private String channelId;
    /**
     * Defaults that stay in force until a recommendation response replaces both.
     */
    private String separator = " | ";
    /**
     * Number of channel names joined into one hint, and also how far the rotation index moves on
     * each tick.
     */
    private int stepLength = 1;

    /**
     * Assigned only in onChannelsLoaded; while it is null the handler shows nothing new but keeps
     * rescheduling itself.
     */
    private List<Channel> channels;
    private SharedPreferences prefs;

    public TopInfoBarSearchContainer(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarSearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarSearchContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_search, this);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        hintSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
        hintSwitcher.setOnClickListener(this);
        searchIcon = (ImageView) findViewById(R.id.search_image);
        searchIcon.setOnClickListener(this);
        hintSwitcher.setInAnimation(getContext(), R.anim.hot_search_text_in);
        hintSwitcher.setOutAnimation(getContext(), R.anim.hot_search_text_out);
        // Each TextView the switcher creates takes the skin's search text color at creation time,
        // so setTheme does not recolor these views.
        hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = OpiTextSwitcher.createTextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setLayoutParams(params);
                t.setSingleLine();
                t.setTextSize(DensityUtils.spToPx(15));
                t.setTextColor(SkinResources.getInstance().getTopInfoBarConfig().getSearchTextColor());
                return t;
            }
        });
        searchBoxContainer = findViewById(R.id.search_box_container);
        setSearchBoxBg(searchBoxContainer);
        refreshSearchIcon();
        // Preferences are skipped in the layout editor; at runtime prefs must be set before
        // getSearchHint is called from setChannel.
        if (!isInEditMode()) {
            prefs = AppContext2.getPreferences("channel_search_hint");
        }
    }

    /**
     * Applies the factory's text size to both switcher children, the one shown and the one that
     * comes next.
     */
    public void updateTextSize() {
        ((TextView) hintSwitcher.getCurrentView()).setTextSize(DensityUtils.spToPx(15));
        ((TextView) hintSwitcher.getNextView()).setTextSize(DensityUtils.spToPx(15));
    }

    /**
     * The group id is used as the channel id; a null group or an empty id leaves the previous
     * channel in place.
     */
    public void setGroup(Group group) {
        this.group = group;
        if (this.group != null && !TextUtils.isEmpty(this.group.id)) {
            setChannel(this.group.id);
        }
    }

    private void setChannel(String channelId) {
        // Repeating the current channel returns early, so repeated setGroup calls restart neither
        // loading nor rotation.
        if (TextUtils.isEmpty(channelId) || channelId.equals(this.channelId)) {
            return;
        }

        this.channelId = channelId;
        // Queued ahead of any delayed hint tick, so an old-channel hint cannot replace the new
        // channel's stored hint set just below.
        handler.sendEmptyMessage(MSG_STOP_ROTATE);
        // Set search hint immediately.
        hintSwitcher.setCurrentText(getSearchHint());
        loadRecommendChannels();
    }

    /**
     * Requires both a channel and a group; the request carries the feed_head position, the group
     * ids and the channel id, and the JSON is parsed into a response before onSuccess hands it on.
     */
    private void loadRecommendChannels() {
        if (TextUtils.isEmpty(channelId) || group == null) {
            return;
        }
        ServiceCache.create(ChannelApi.class).getRecommendChannels(RecommendChannelQueryRequest.newInstance().position("feed_head").group_id(group.id).group_fromid(group.fromId).channel_id(channelId)).compose(RxSchedulers.<JSONObject>applySchedulers(null))
                .map(new Function<JSONObject, RecommendChannelResponse>() {
                    @Override
                    public RecommendChannelResponse apply(JSONObject data) throws Exception {
                        return new RecommendChannelResponse().parseFromJson(data);
                    }
                }).subscribe(new ResponseObserver<RecommendChannelResponse>() {
            @Override
            public void onSuccess(RecommendChannelResponse channelResponse) {
                onChannelsLoaded(channelResponse);
            }
        });
    }

    /**
     * Null entries and entries with an empty name are removed in place, so the indexing in
     * buildHintText sees only named channels.
     */
    private void onChannelsLoaded(RecommendChannelResponse channelResponse) {
        channels = channelResponse.channels;
        for (Iterator<Channel> it = channels.iterator(); it.hasNext(); ) {
            Channel channel = it.next();
            if (channel == null || TextUtils.isEmpty(channel.name)) {
                it.remove();
            }
        }
        separator = channelResponse.separator;
        stepLength = channelResponse.step_length;

        // Stop then reset, queued in that order: stop drops any pending tick, reset zeroes the
        // index and schedules the first hint from the new list 5 seconds later.
        handler.sendEmptyMessage(MSG_STOP_ROTATE);
        handler.sendEmptyMessage(MSG_RESET_CURRENT_CHANNEL);

        // The background task gets its own copy, so the cache write does not iterate the list that
        // rotation keeps reading.
        final List<Channel> channelsCopy = new LinkedList<Channel>(channels);
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                // Cache mode 1 clears the stored channels, 2 saves this copy, and any other value
                // leaves the cache untouched.
                int cacheMode = ChannelCacheUtils.getCacheMode(getContext());
                switch (cacheMode) {
                    case 1:
                        ChannelCacheUtils.clearChannels(getContext());
                        break;
                    case 2:
                        ChannelCacheUtils.saveChannels(getContext(), channelsCopy);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer view; processMessage
     * receives the container as a non-null argument.
     */
    static class SearchHintHandler extends WeakHandler<TopInfoBarSearchContainer> {
        /**
         * Start index of the next hint in the channel list; MSG_RESET_CURRENT_CHANNEL sets it back
         * to 0.
         */
        private int channelIndex;

        SearchHintHandler(TopInfoBarSearchContainer container) {
            super(container);
        }

        @Override
        protected void processMessage(Message msg, @NonNull TopInfoBarSearchContainer container) {
            switch (msg.what) {
                case MSG_SEARCH_HINT_TEXT:
                    if (container.channels != null) {
                        // Only the first ten channels rotate. With 4 channels and stepLength 2,
                        // index 0 shows channels 0 and 1, the next tick starts at (0 + 2) % 4 = 2
                        // and shows 2 and 3, then it wraps to 0.
                        int count = container.getMaxChannelCount();
                        // Reached when every entry was filtered out, so a fixed prompt is shown
                        // instead of a channel name.
                        if (count == 0) {
                            container.hintSwitcher.setText("搜索你感兴趣的：");
                        } else {
                            container.currentText = container.buildHintText(container.channels, channelIndex);
                            channelIndex = (channelIndex + container.stepLength) % count;
                            container.hintSwitcher.setText(container.currentText);

                            if (canRotateHint()) {
                                // Shimmer time grows with text width: 100 ms per width unit plus
                                // 1500 ms, so a width of 10 gives 2500 ms; the repeat count is set
                                // to 0.
                                int duration = TextWidthUtils.getTextWidth(container.currentText) * 100 + 1500;
                                container.shimmerContainer.resetDefaults();
                                container.shimmerContainer.setDuration(duration);
                                container.shimmerContainer.setRepeatCount(0);
                                container.shimmerContainer.setTilt(20f);
                                container.shimmerContainer.startShimmer();
                            } else {
                                // When the rate limit refuses, any running shimmer is stopped so
                                // the new text shows without it.
                                container.shimmerContainer.stopShimmer();
                            }
                        }
                    }
                    // Rescheduled on every pass, even while channels is null, so the loop runs
                    // until a MSG_STOP_ROTATE removes the pending tick.
                    sendEmptyMessageDelayed(MSG_SEARCH_HINT_TEXT, SEARCH_HINT_TEXT_DURATION);
                    break;
                case MSG_STOP_ROTATE:
                    // Removes only queued hint ticks; the index and current text stay as they
                    // were.
                    removeMessages(MSG_SEARCH_HINT_TEXT);
                    break;
                case MSG_RESET_CURRENT_CHANNEL:
                    channelIndex = 0;
                    // Resetting the text to the default hint means a tap before the first tick
                    // does not carry the previous channel's rotating text.
                    container.currentText = ResourceUtils.getStringById(R.string.search_hint);
                    sendEmptyMessageDelayed(MSG_SEARCH_HINT_TEXT, SEARCH_HINT_TEXT_DURATION);
                    break;
            }
        }
    }

    /**
     * Delay between hints in milliseconds, used by both rescheduling paths.
     */
    private static final int SEARCH_HINT_TEXT_DURATION = 5000;

    private static final int MSG_SEARCH_HINT_TEXT = 0;
    private static final int MSG_STOP_ROTATE = 1;
    private static final int MSG_RESET_CURRENT_CHANNEL = 2;

    /**
     * Returns the hint stored for the current channel, falling back to the default hint string
     * when there is no channel or nothing is stored for it.
     */
    private String getSearchHint() {
        String defText = ResourceUtils.getStringById(R.string.search_hint);
        final String hint;
        if (TextUtils.isEmpty(channelId)) {
            hint = defText;
        } else {
            hint = prefs.getString(channelId, defText);
        }
        return hint;
    }

    private void refreshSearchIcon() {
        if (searchIcon != null) {
            TopInfoBarConfig config = SkinResources.getInstance().getTopInfoBarConfig();
            searchIcon.setImageDrawable(config.getSearchBackground());
        }
    }

    /**
     * An invalid skin id or a non-default skin gives the white rounded background; the default
     * skin gives a dark or light one depending on night mode. It reads only global skin state.
     */
    private static void setSearchBoxBg(View containerView) {
        if (containerView == null) {
            return;
        }
        if (!SkinUtils.isValidSkin(SkinManager.getInstance().getCurrentSkinId())) {
            containerView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
            return;
        }

        if (SkinResources.getInstance().isDefaultSkin()) {
            if (NightModeManager.getInstance().isNightMode()) {
                containerView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_222222_bg);
            } else {
                containerView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_f7f7f7_bg);
            }
        } else {
            containerView.setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
        }
    }

    /**
     * Does nothing until a channel is set; the hint passed on is the rotating text when present,
     * otherwise the stored or default hint.
     */
    private void openSearchPage(String actionSrc) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        String searchHint = getSearchHint();
        if (!TextUtils.isEmpty(currentText)) {
            searchHint = currentText;
        }

        int pageEnumId = 0;
        // Only that activity type is cast to PageEnumProvider for the page id; any other context
        // reports page 0.
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        String actionId;
        // The group's own channel or "-999" reports as recommendation, "-998" as hot, and any
        // other channel as a search from a channel.
        if ((group != null && channelId.equals(group.id)) || "-999".equals(channelId)) {
            actionId = "from_recommendation";
        } else if ("-998".equals(channelId)) {
            actionId = "from_hot";
        } else {
            actionId = "search_from_channel";
        }
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(1401)
                .setPage(pageEnumId)
                .setActionId(actionId)
                .setChannelId(channelId)
                .setCard(0);

        if (group != null) {
            builder.setGroupId(group.id)
                    .setGroupFromId(group.fromId);
        }
        builder.send();
        // The context is cast to Activity here, so this view has to be hosted inside an activity.
        SearchChannelActivity.launchSearchActivity((Activity) getContext(), null, "search", channelId, searchHint,
                separator, false, 1, 1);

        ContentValues cv = new ContentValues();
        cv.put("actionSrc", actionSrc);
        cv.put("srcChnId", channelId);
        if (group != null) {
            cv.put("groupId", group.id);
            cv.put("groupFromId", group.fromId);
        }
        Analytics.track(getContext(), "triggleSearch");
    }

    /**
     * Caps rotation at ten channels; it is reached only after channels has been set.
     */
    private int getMaxChannelCount() {
        return channels.size() <= 10 ? channels.size() : 10;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        openSearchPage("newsListTop");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shimmer rate limit using the static fields. The first call only seeds lastShownTime to five
     * minutes before now and returns false. Later calls return true once more than ten minutes
     * have passed since lastShownTime, and at most twice per process. For example, if the seed
     * call is at time t, the first true comes on a tick after t plus 5 minutes.
     */
    private static boolean canRotateHint() {
        if (shownCount < 2) {
            long now = System.currentTimeMillis();
            if (lastShownTime < 100) {
                lastShownTime = now - 5 * 60 * 1000;
            } else {
                if (now - lastShownTime > 10 * 60 * 1000) {
                    lastShownTime = now;
                    shownCount++;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * When stepLength is from 2 up to the list size, this joins stepLength consecutive names from
     * channelIndex, wrapping within the first ten, with the separator between names but not after
     * the last. Otherwise it returns the single name at channelIndex, or the default hint if that
     * entry is unusable; a null or empty list gives an empty string. For example, names A, B, C
     * with stepLength 3 and index 1 give "B | C | A".
     */
    public String buildHintText(List<Channel> channels, int channelIndex) {
        StringBuilder builder = new StringBuilder();
        if (channels != null && !channels.isEmpty()) {
            if (stepLength >= 2 && stepLength <= channels.size()) {
                int sepLength = 0;
                for (int i = 0; i < stepLength; i++) {
                    if (channels.get(channelIndex) != null && !TextUtils.isEmpty(channels.get(channelIndex).name)) {
                        builder.append(channels.get(channelIndex).name);
                        channelIndex = (channelIndex + 1) % getMaxChannelCount();
                        if (i != stepLength - 1 && sepLength <= stepLength) {
                            builder.append(separator);
                            sepLength++;
                        }

                        if (sepLength > stepLength) {
                            break;
                        }
                    }
                }
            } else if (channels.get(channelIndex) != null && !TextUtils.isEmpty(channels.get(channelIndex).name)) {
                return channels.get(channelIndex).name;
            } else {
                return getContext().getString(R.string.search_hint);
            }
        }
        return builder.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelHintEvent) {
            ChannelHintEvent e = (ChannelHintEvent) event;
            if (TextUtils.equals(channelId, e.channelId) && !TextUtils.isEmpty(e.hint) && !TextUtils.isEmpty(e.channelId)) {
                prefs.edit().putString(e.channelId, e.hint).apply();
            }
        }
    }

    @Override
    public void setTheme(Resources.Theme t) {
        // Re-applies the box background and search icon for the new theme.
        super.setTheme(t);
        setSearchBoxBg(searchBoxContainer);
        refreshSearchIcon();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so ChannelHintEvent updates sent while the view is
        // detached are not stored.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops rotation before unregistering, so no hint ticks run while detached; rotation
        // starts again only when a reset is queued by a new channel response.
        handler.sendEmptyMessage(MSG_STOP_ROTATE);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
