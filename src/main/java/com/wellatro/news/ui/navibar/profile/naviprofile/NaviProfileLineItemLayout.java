/*
 * Builds a vertical list of profile rows from ProfileManager's items. It picks a row layout from
 * each item's type string and keeps one ProfileItemHolder per row in items, in the same order as
 * the input. When there are no items it shows a tappable failure view. Tapping that view, if
 * ReadingSettings allows a refresh, runs a ProfileLoadTask behind a progress view and then
 * rebuilds the rows from ProfileManager. The refresh, animation and pause/resume/stop methods act
 * only on rows already built by bindItems, so before the first non-empty bind they have nothing to
 * act on.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.profile.ProfileBannerLayout;
import com.wellatro.news.ui.widgets.profile.ProfileCoinLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileLoadTask;
import unnamed.ReadingSettings;
import unnamed.TaskResult;
import unnamed.TaskCallback;
import unnamed.ProfileItem;
import unnamed.ProfileManager;
import unnamed.ProfileItemHolder;
import unnamed.StringUtils;

@NBSInstrumented
public class NaviProfileLineItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Progress overlay made visible only while a retry load started by getInfo is running; the
     * task callbacks and the empty path in bindItems hide it again.
     */
    View progressLayout;
    private Context context;
    private LinearLayout rootContainer;
    /**
     * Holders of the rows now in rootContainer, index-aligned with the list last passed to a
     * non-empty bindItems; cleared and refilled on each such bind.
     */
    private final List<ProfileItemHolder> items = new ArrayList<>();
    /**
     * Shown when bindItems gets no items; a click on it reaches getInfo through onClick.
     */
    private View failedView;

    public NaviProfileLineItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public NaviProfileLineItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NaviProfileLineItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the failure and progress views always start hidden and
     * rootContainer is resolved before any bind.
     */
    private void initView(Context context) {
        this.context = context;

        // Inflates into this layout itself, so the findViewById calls below search the newly
        // inflated children.
        inflate(getContext(), R.layout.profile_item_layout, this);
        failedView = findViewById(R.id.get_info_failed);
        failedView.setOnClickListener(this);
        failedView.setVisibility(INVISIBLE);
        progressLayout = findViewById(R.id.progressBar_layout);
        progressLayout.setVisibility(INVISIBLE);

        ((TextView) findViewById(R.id.empty_tip)).setText(StringUtils.getString(R.string.info_empty));

        rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
    }

    public void loadProfile() {
        // Copies the manager's current items into a new list before binding.
        bindItems(new ArrayList<ProfileItem>(ProfileManager.getInstance().getItems()));
    }

    public void bindItems(List<ProfileItem> profileItems) {
        // Null or empty input leaves any previously built rows in place and only reveals the
        // failure view; rootContainer is not cleared on this path.
        if (profileItems == null || profileItems.isEmpty()) {
            failedView.setVisibility(VISIBLE);
            progressLayout.setVisibility(INVISIBLE);
            return;
        }

        // Views and holders are reset together so items stays index-aligned with rootContainer's
        // children.
        rootContainer.removeAllViews();
        items.clear();

        int n = profileItems.size();
        for (int i = 0; i < n; i++) {
            int layoutId = layoutForType(profileItems.get(i).getType());
            // Passing this with attachToRoot false gives the row layout params from this parent
            // without attaching it; the row is added to rootContainer instead.
            View v = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            ProfileItemHolder holder = new ProfileItemHolder(v);
            holder.bind(profileItems.get(i));
            rootContainer.addView(holder.rootView);
            items.add(holder);

            // the item right above a divider does not draw its own divider
            if (layoutId == R.layout.navibar_profile_divider_item && i > 0) {
                // For types [line, divider, line], index 1 is a divider, so the holder at index 0
                // hides its divider; a divider at index 0 has no row above it and is skipped.
                items.get(i - 1).hideDivider();
            }
        }
    }

    /**
     * Maps a type string to a row layout, and any unlisted type gets the plain line item. The type
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private int layoutForType(String type) {
        // by default, use line item
        int layoutId = R.layout.navibar_profile_line_item;

        switch (type) {
            case "divider":
                layoutId = R.layout.navibar_profile_divider_item;
                break;

            case "wallet":
                layoutId = R.layout.navibar_profile_wallet_item;
                break;

            case "checkin":
                layoutId = R.layout.navibar_profile_coin;
                break;

            case "banner":
                layoutId = R.layout.navibar_profile_banner;
                break;

            default:
                break;
        }

        return layoutId;
    }

    public void refreshItems() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).refresh();
        }
    }

    /**
     * Starts animation on every row whose root view is a ProfileCoinLayout or ProfileBannerLayout;
     * other rows are ignored.
     */
    public void startAnimations() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).rootView;
            if (itemView != null) {
                if (itemView instanceof ProfileCoinLayout) {
                    ((ProfileCoinLayout) itemView).startAnimation();
                }

                if (itemView instanceof ProfileBannerLayout) {
                    ((ProfileBannerLayout) itemView).start();
                }
            }
        }
    }

    public void pauseBanner() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).rootView;
            if (itemView != null && itemView instanceof ProfileBannerLayout) {
                ((ProfileBannerLayout) itemView).pause();
            }
        }
    }

    /**
     * pauseCoins, resumeCoins and stopCoins walk the same rows and touch only ProfileCoinLayout
     * roots; banners are paused separately by pauseBanner.
     */
    public void pauseCoins() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).rootView;
            if (itemView != null && itemView instanceof ProfileCoinLayout) {
                ((ProfileCoinLayout) itemView).pauseAnimation();
            }
        }
    }

    public void resumeCoins() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).rootView;
            if (itemView != null && itemView instanceof ProfileCoinLayout) {
                ((ProfileCoinLayout) itemView).resumeAnimation();
            }
        }
    }

    public void stopCoins() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = items.get(i).rootView;
            if (itemView != null && itemView instanceof ProfileCoinLayout) {
                ((ProfileCoinLayout) itemView).stopAnimation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit bracket the handler, and no branch returns early, so the
        // exit call always runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.get_info_failed:
                getInfo();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void getInfo() {
        // When a refresh is not allowed, the tap does nothing and the failure view stays visible.
        if (ReadingSettings.getInstance().canRefreshProfile()) {
            failedView.setVisibility(INVISIBLE);
            progressLayout.setVisibility(VISIBLE);

            new ProfileLoadTask(new TaskCallback() {
                @Override
                public void onResult(TaskResult r) {
                    // Rebuilds from ProfileManager; if it still has no items, bindItems shows the
                    // failure view again.
                    loadProfile();
                    progressLayout.setVisibility(INVISIBLE);
                }

                @Override
                public void onCancel() {
                    // On cancel only the spinner is hidden; the failure view hidden above stays
                    // invisible.
                    progressLayout.setVisibility(INVISIBLE);
                }
            }).dispatch();
        }
    }
}
