/*
 * Shows a theme-center card inside a plain LinearLayout, as a header plus a horizontal, snapping
 * list of the card's items. The constructor records night mode and hands the view to
 * CardStyleManager. setItemData then builds the child views once and rebinds the header, adapter
 * and snapping for each card. A ThemeCenterActionHelper must be set before the first setItemData,
 * because binding calls it without a null check; it also handles header clicks. A one-time intro
 * animation, guarded by a stored flag shared with ThemeCenterListCardViewHolder, scrolls the list
 * forward and back.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.BaseNewsCardHolder;
import unnamed.CardStyleManager;
import unnamed.CardSnapHelper;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.KeyValueStore;
import unnamed.NightModeManager;
import unnamed.ThemeCenterActionHelper;
import unnamed.ThemeCenterListAdapter;

@NBSInstrumented
public class ThemeCenterListCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleTarget {

    public static final int dividerSize = DensityUtil.getDimensionPx(R.dimen.theme_channel_kuaishou_divider);

    protected Context context;
    protected ThemeSepcialHeaderView headerView;

    /**
     * Adapter position of the bound item, stored on each accepted setItemData.
     */
    protected int position = 0;

    protected ThemeCenterListCard card;
    protected ListViewItemData itemData;
    protected ThemeCenterListAdapter adapter;


    /**
     * Guards initViews so the decoration, layout manager and adapter are set up only once per
     * view, however many cards are bound.
     */
    private boolean initialized;

    private TouchEventDealSelfRecyclerView recyclerView;
    protected boolean nightMode;


    private ThemeCenterActionHelper actionHelper;

    /**
     * Starts at -1 so the first bind sets up snapping unless the card's displayType is also -1.
     */
    private int lastDisplayType = -1;

    public ThemeCenterListCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        nightMode = NightModeManager.getInstance().isNightMode();
        registerThemeListener();
    }

    private void registerThemeListener() {
        CardStyleManager.getInstance().inflateLayout(this);
    }


    public void setThemeCenterActionHelper(ThemeCenterActionHelper helper) {
        this.actionHelper = helper;
    }

    public void setItemData(ListViewItemData itemData, int position) {
        // Data whose card is not a ThemeCenterListCard is ignored, and the previous binding stays
        // on screen.
        if (itemData != null && itemData.card instanceof ThemeCenterListCard) {
            this.position = position;
            this.itemData = itemData;
            card = (ThemeCenterListCard) itemData.card;
            initViews();
            bindCard();
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
            headerView.setOnClickListener(this);

            recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
            adapter = new ThemeCenterListAdapter(context);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(dividerSize, BaseNewsCardHolder.cardWidth, dividerSize));
            recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            adapter.attachTo(recyclerView);

            // Clicks on the card itself also reach onClick, but only the header id leads to an
            // action there.
            setOnClickListener(this);
        }
    }

    private void bindCard() {
        headerView.setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(card.mDisplayInfo.headerName, true)
                .setGetAll(true, card.mDisplayInfo.footerTitle);

        // prepare runs before adapter.bind, which receives the same helper.
        actionHelper.prepare(card);

        // Binds the whole contentList, from index 0 to its size.
        adapter.bind(card, 0, card.contentList.size(), actionHelper);
        updateSnapAndAnimation();
    }


    private void updateSnapAndAnimation() {

        int displayType = card.displayType;
        // Snapping is rebuilt only when displayType differs from the previous bind.
        if (lastDisplayType != displayType) {

            // Clearing the fling listener first is needed because attaching a SnapHelper to a
            // RecyclerView that already has a fling listener throws IllegalStateException.
            recyclerView.setOnFlingListener(null);
            CardSnapHelper snapHelper = new CardSnapHelper();
            // Example: a 300 px card width and a 20 px divider give a 280 px snap width.
            snapHelper.setSnapWidth(BaseNewsCardHolder.cardWidth - dividerSize);
            snapHelper.setSnapEnabled(true);
            snapHelper.attachToRecyclerView(recyclerView);

            // The flag is stored, so the animation plays once across all instances of both
            // theme-center card classes while the stored value stays set.
            boolean hasShownAnimation = KeyValueStore.getBoolean("show_animation_in_ThemeCenterListCardView", false);
            if (!hasShownAnimation) {
                playIntroAnimation(recyclerView);
                KeyValueStore.putBoolean("show_animation_in_ThemeCenterListCardView", true);
            }
        }
        lastDisplayType = displayType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themecenter_cardview;
    }

    @Override
    public void onStyleApplied() {
        // Left and right padding both take cardWidth, while the existing top and bottom padding
        // are kept.
        final int horizontalPadding = BaseNewsCardHolder.cardWidth;
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        headerView.setPadding(horizontalPadding, headerView.getPaddingTop(), horizontalPadding, headerView.getPaddingBottom());
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.header) {
            if (actionHelper != null) {
                actionHelper.onHeaderClick(context);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void playIntroAnimation(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Example: with 5 items it scrolls toward position 3; with 2 items it scrolls toward
            // position 2.
            recyclerView.smoothScrollToPosition(Math.min(card.contentList.size(), 3));
            // Animates up to 200 over 2,000 ms with a bounce interpolator; the first update above
            // 150 scrolls back to position 0 and cancels, so the animated value only times the
            // return.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(200);
            valueAnimator.setDuration(2000);
            valueAnimator.setInterpolator(new BounceInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ((int) animation.getAnimatedValue() > 150) {
                        recyclerView.smoothScrollToPosition(0);
                        valueAnimator.cancel();
                    }
                }
            });
            valueAnimator.start();
        }
    }


}
