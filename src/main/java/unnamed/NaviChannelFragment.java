/*
 * Runs the main navigation channel pager screen: it builds a toolbar with a new-channel badge and
 * an enlarged expand button, then on each show updates the badge, may offer push-permission and
 * game dialogs, and resumes a floating window. onCreateView registers a broadcast receiver and an
 * EventBus subscriber, and onDestroyView unregisters both, so the two methods must stay paired.
 * EventBus handlers, all on the main thread, show floating ads, play tab-strip scroll animations,
 * refresh the background and consume a sticky channel event. A static flag shared by every
 * instance lets the delayed focus-tab scroll be scheduled at most once while the class stays
 * loaded.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.navibar.GameDialog;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;
import com.wellatro.news.util.PopupTipsManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviChannelFragment extends ChannelPagerFragment {

    private static final String TAG = NaviChannelFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it; hideFocusIfNeeded clears it only when it schedules the
     * scroll, and after that no instance schedules it again.
     */
    private static boolean isFirstSession = true;

    private ImageView newChannelIndicator;

    private View expandView;

    private BroadcastReceiver refreshReceiver;

    /**
     * Gives the floating window the host activity as its context, which is null while the fragment
     * is detached, plus the container view id; pauseFloatWindow and resumeFloatWindow delegate to
     * this object.
     */
    private final FloatWindowHost floatWindowHolder = new FloatWindowHost() {
        @Override
        public Context getContext() {
            return NaviChannelFragment.this.getActivity();
        }

        @Override
        public int getContainerId() {
            return R.id.float_navi_wnd_content;
        }
    };
    /**
     * Counts onShow calls for maybeShowGameDialog, per instance and starting at 0.
     */
    private short gameDialogShowCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiNaviChn";

        AnalyticsTracker.report(1);
        // The same mark-then-start pair runs again once setup is done, so both ends of view
        // creation are recorded under launch_totaltime.
        PerformanceTracker.mark("launch_totaltime", "navi_fragment_create");
        PerformanceTracker.start("launch_totaltime");
        // The flag is true only when pageId equals g181; onShow sets it again, so it follows
        // whichever instance was shown last.
        HomeUiHelper.setHomePage(TextUtils.equals(pageId, "g181"));

        View view = inflateView(inflater, container, R.layout.navi_channel_has_channel_indicator);
        attachInfoBar((FrameLayout) view, TopInfoBar.DEFAULT_STYLE);

        // The badge and the expand button share this listener, so both reach
        // onChannelIndicatorClicked; the instrumentation enter and exit calls must stay wrapped
        // around the handler in that order.
        View.OnClickListener downloadClickedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onChannelIndicatorClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        newChannelIndicator = (ImageView) view.findViewById(R.id.imv_channel_new);
        // Starts hidden; onShow decides on each show whether to reveal it.
        newChannelIndicator.setVisibility(View.INVISIBLE);
        newChannelIndicator.setOnClickListener(downloadClickedListener);

        expandView = view.findViewById(R.id.imv_channel_expand);
        // The density is truncated to an int, so a 1.5 screen gives 1 and a 3.0 screen gives 3.
        final int deltaY = (int) DensityUtil.getDensity();
        final View parent = (View) expandView.getParent();
        // Posted to the parent so the bounds are read after layout; before layout getTop and the
        // other bounds are still 0.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // With deltaY 3 the area grows 21 px up, 60 px down and 9 px to each side of the
                // button.
                rect.top = expandView.getTop() - (7 * deltaY);
                rect.bottom = expandView.getBottom() + (20 * deltaY);
                rect.left = expandView.getLeft() - (3 * deltaY);
                rect.right = expandView.getRight() + (3 * deltaY);
                // Enlarge the touch area of the expand button.
                parent.setTouchDelegate(new TouchDelegate(rect, expandView));
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener set below still
        // fires.
        expandView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        expandView.setOnClickListener(downloadClickedListener);

        new UserActionReporter.ActionBuilder(3009)
                .send();
        Analytics.trackEvent(AppContext2.getInstance(), "NaviChannelFragment");
        PerformanceTracker.mark("launch_totaltime", "navi_fragment_create_end");
        PerformanceTracker.start("launch_totaltime");

        // The handle is kept so onDestroyView can unregister this receiver.
        refreshReceiver = BroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshBackground();
            }
        });
        // Registering also delivers any pending sticky StickyChannelEvent right away.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hideFocusIfNeeded runs last because it reads pagerAdapter and tabStrip, which the
        // super call sets up.
        applyPadding(paddingDirection);
        refreshBackground();

        hideFocusIfNeeded();
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_no_channel_indicator;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();

        // Rechecked on every show, because the guide flags read by hasNewChannelBadge can change
        // between shows.
        if (hasNewChannelBadge()) {
            newChannelIndicator.setVisibility(View.VISIBLE);
        } else {
            newChannelIndicator.setVisibility(View.INVISIBLE);
        }
        maybeShowPushDialog();

        resumeFloatWindow();

        maybeShowGameDialog();

        HomeUiHelper.setHomePage(TextUtils.equals(pageId, "g181"));
    }

    private void maybeShowGameDialog() {
        // The game dialog is only offered from the third show on.
        if (gameDialogShowCount < 2) {
            // The count stops growing once it reaches 2, so from then on the dialog is offered on
            // every show.
            gameDialogShowCount++;
            return;
        }
        GameDialog.show(getActivity());
    }

    /**
     * Does nothing unless the push tip is enabled. The first dialog appears when system
     * notifications are off and AbTestManager reports enabled; the second when notifications are
     * on, it reports disabled, and the last tip is over 72 hours old. In every other case no
     * dialog appears, and after either dialog the same bookkeeping calls run.
     */
    private void maybeShowPushDialog() {
        if (YdPushUtil.isPushTipEnabled()) {
            // One map serves both buttons of whichever dialog is built; each click overwrites
            // click_btn before reporting it.
            final HashMap<String, String> params = new HashMap<>();
            if (!YdPushUtil.isNotificationEnabled() &&
                    AbTestManager.getInstance().isEnabled()) {

                new PushOpenTipDialog.Builder()
                        .setListener(new PushOpenTipDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // getActivity() is cast to PageEnumProvider, so the host activity
                                // must implement it or the click throws ClassCastException.
                                new UserActionReporter.ActionBuilder(1904)
                                        .setPage(((PageEnumProvider) getActivity()).getPageEnumId())
                                        .setCard(79)
                                        .setStatus(1)
                                        .setActionId("system")
                                        .send();

                                params.put("click_btn", "ok");
                                Analytics.trackEvent(getContext(), "openPushDialog", params);

                                dialog.dismiss();
                                // this will open system settings
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                new UserActionReporter.ActionBuilder(1904)
                                        .setPage(((PageEnumProvider) getActivity()).getPageEnumId())
                                        .setCard(79)
                                        .setStatus(2)
                                        .setActionId("system")
                                        .send();

                                params.put("click_btn", "cancel");
                                Analytics.trackEvent(getContext(), "openPushDialog", params);

                                dialog.dismiss();
                            }
                        })
                        .setShowType(1)
                        .build(getContext())
                        .show();

                // The bookkeeping runs right after show(), not in a click handler, so the tip is
                // recorded as shown whether or not a button is clicked.
                ChannelEditFlags.resetFlags();
                GlobalPrefs.getInstance().markRecordedId(ChannelEditFlags.getPushRecordId());
                GlobalPrefs.getInstance().updatePushTipDialogTime();
                GlobalPrefs.getInstance().setPushTipDialogShown(true);
                PopupTipsManager.getInstance().onPopupShown();
            } else if (YdPushUtil.isNotificationEnabled() &&
                    !AbTestManager.getInstance().isEnabled() &&
                    isPushTipExpired()) {
                // Unlike the first dialog, this one sets its own title, subtitle and button text,
                // and takes its show type from YdPushUtil.
                new PushOpenTipDialog.Builder()
                        .setListener(new PushOpenTipDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                new UserActionReporter.ActionBuilder(1904)
                                        .setPage(((PageEnumProvider) getActivity()).getPageEnumId())
                                        .setCard(79)
                                        .setStatus(1)
                                        .setActionId("app")
                                        .send();

                                params.put("click_btn", "ok");
                                Analytics.trackEvent(getContext(), "openPushDialog", params);

                                dialog.dismiss();
                                // Confirming turns on push inside the app, registers an extra push
                                // channel only when the current channel name matches one specific
                                // value, refreshes the push state and logs action 3094 with source
                                // openPushDialog.
                                AbTestManager.getInstance().setPushEnabled(true);
                                BookShelfPrefs.getInstance().setPushTipShown(true);
                                if (TextUtils.equals("xiaomiPush", PushChannelManager.getInstance().getChannelName())) {
                                    new XiaomiPushChannel().register();
                                }
                                AbTestManager.getInstance().refreshPushState();
                                ContentValues values = new ContentValues();
                                values.put("on", "true");
                                values.put("source", "openPushDialog");
                                ActionLogger.log((short) 3094, values);
                                Analytics.trackEvent(getActivity(), "enablePush", "on", "true");
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                new UserActionReporter.ActionBuilder(1904)
                                        .setPage(((PageEnumProvider) getActivity()).getPageEnumId())
                                        .setCard(79)
                                        .setStatus(2)
                                        .setActionId("app")
                                        .send();

                                params.put("click_btn", "cancel");
                                Analytics.trackEvent(getContext(), "openPushDialog", params);

                                dialog.dismiss();
                            }
                        })
                        .setShowType(YdPushUtil.getTipShowType())
                        .setTitle(getString(R.string.tip_push_open_title1))
                        .setSubtitle(getString(R.string.tip_push_open_title2))
                        .setButtonText(getString(R.string.tip_push_open_btn))
                        .build(getContext())
                        .show();

                ChannelEditFlags.resetFlags();
                GlobalPrefs.getInstance().markRecordedId(ChannelEditFlags.getPushRecordId());
                GlobalPrefs.getInstance().updatePushTipDialogTime();
                GlobalPrefs.getInstance().setPushTipDialogShown(true);
                PopupTipsManager.getInstance().onPopupShown();
            }
        }
    }

    private static boolean isPushTipExpired() {
        // True once more than 259200000 ms, that is 72 hours, have passed since the last push tip
        // time.
        return System.currentTimeMillis() - BookShelfPrefs.getInstance().getLastPushTipTime() > 259200000L;
    }

    private static boolean hasNewChannelBadge() {
        boolean hasNewChannelBadge = false;

        // The first branch wins: with the bottom guide unseen and random selection on, the
        // top-guide flags are never read.
        if (!ChannelEditFlags.isBottomGuideShown() && ChannelEditFlags.isRandomSelectionEnabled()) {
            hasNewChannelBadge = true;
        } else if (!ChannelEditFlags.isTopGuideShown() && ChannelEditFlags.isTabGuideEnabled()) {
            hasNewChannelBadge = true;
        }
        return hasNewChannelBadge;
    }

    @Override
    public void onDestroyView() {
        // Both unregister calls must stay here; otherwise broadcasts and events would keep
        // reaching this fragment after its view is gone.
        super.onDestroyView();
        FloatingAdManager2.dismissFloatingAd();
        BroadcastHelper.unregister(getContext(), refreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean shouldShowGroup(Group group) {
        // A null group is hidden; grouptype is compared case-insensitively against groupext3 and
        // groupext4, and a group whose fromId matches the video id is hidden too.
        return group != null
                && !"groupext3".equalsIgnoreCase(group.grouptype)
                && !"groupext4".equalsIgnoreCase(group.grouptype)
                && !Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // The ad appears only for a FloatingAdEvent, and only while the activity exists and is not
        // finishing; feedback is reported only when showFloatingAd returns a card.
        if (event instanceof FloatingAdEvent && getActivity() != null
                && !getActivity().isFinishing()) {
            AdvertisementCard adCard = FloatingAdManager2.showFloatingAd(getActivity());
            if (adCard != null) {
                FloatingAdManager2.onAdFeedbackSubmitted(adCard, getChannelId(), sourceId);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageEvent event) {
        if ("g181".equals(pageId)) {
            // Scrolls to tab 4 over 600 ms, waits 100 ms past the end of that scroll, then scrolls
            // back to tab 0 over another 600 ms.
            tabStrip.animateScrollToTab(4, 0, new DecelerateInterpolator(2), 600);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabStrip.animateScrollToTab(0, 0, new AccelerateInterpolator(2), 600);
                }
            }, 600 + 100);
            // Runs at once, without waiting for the scroll animation.
            updateFloatWindow();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageRefreshEvent event) {
        if ("g181".equals(pageId)) {
            updateFloatWindow();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StickyChannelEvent event) {
        // Removing the sticky event means it is handled once and not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.refreshNeeded) {
            // Only ever sets the refresh flag to true; a false event leaves it as it was.
            ChannelManager.getInstance().setNeedRefresh(true);
        }
    }

    @Override
    protected boolean isFloatingWindowEnabled() {
        return SkinResources.getInstance().isNightMode();
    }

    @Override
    protected boolean hasRefreshTip() {
        return SkinResources.getInstance().getTopInfoBarConfig().isBarVisible();
    }

    public void pauseFloatWindow() {
        floatWindowHolder.pause();
    }

    public void resumeFloatWindow() {
        floatWindowHolder.resume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with resumeFloatWindow in onShow.
        pauseFloatWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        refreshBackground();
    }

    private void refreshBackground() {
        // With rootView null only the status bar step runs.
        if (rootView != null) {
            rootView.setBackground(SkinResources.getInstance().getPanelDrawable());
        }
        // The top bar follows night mode only when the status bar is both supported and visible.
        if (StatusBarUtil.isStatusBarSupported() && isStatusBarVisible()) {
            setTopBarDarkMode(NightModeManager.getInstance().isNightMode());
        }
    }

    private void hideFocusIfNeeded() {
        // The guards run in order (context, first session, page g181, experiment bucket), and each
        // logs its reason before returning; only the channel check below can schedule the scroll.
        if (getContext() == null) {
            LogUtils.logVerbose("HIDE_FOCUS", "context is null");
            return;
        }
        if (!isFirstSession) {
            LogUtils.logVerbose("HIDE_FOCUS", "not first session");
            return;
        }
        if (!"g181".equals(pageId)) {
            LogUtils.logVerbose("HIDE_FOCUS", "not home page");
            return;
        }
        if (!ExperimentManager.getInstance().getExperiment(HideFocusExperiment.class).isHideFocus()) {
            LogUtils.logVerbose("HIDE_FOCUS", "bucket is closed");
            return;
        }
        // The focus channel has the id "-994".
        if (pagerAdapter.getChannels() != null
                && pagerAdapter.getChannels().size() > 0
                && pagerAdapter.getChannels().get(0) != null
                && "-994".equals(((Channel) pagerAdapter.getChannels().get(0)).id)) {
            // A nonzero scroll means the strip has already moved; the method returns without
            // clearing isFirstSession, so a later call can still try.
            if (tabStrip.getScrollX() != 0) {
                LogUtils.logVerbose("HIDE_FOCUS", "focus is hidden");
                return;
            }
            isFirstSession = false;
            // After 5000 ms it scrolls to position 1 over 300 ms. The runnable reads tabStrip
            // at that moment, not now.
            BackgroundExecutor.postDelayed(getContext(), new Runnable() {
                @Override
                public void run() {
                    LogUtils.logVerbose("HIDE_FOCUS", "real hide focus");
                    tabStrip.animateScrollToTab(1, 0, new AccelerateDecelerateInterpolator(), 300);
                }
            }, 5000);
        } else {
            LogUtils.logVerbose("HIDE_FOCUS", "first item is not focus");
        }
    }

    @Override
    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Nullable
    @Override
    protected View createHistoryView() {
        // Kept in historyView and returned; this method never returns null despite the annotation.
        historyView = new ReadChannelHistoryView(getContext());
        return historyView;
    }
}
