/*
 * Binds a theme-center card in a recycled list row as a header plus a horizontal, snapping list of
 * the card's items, and reports which items are visible. The constructor wires the child list
 * once. bind refreshes the header, action helper, adapter and snapping for each card. onPostBind
 * schedules an exposure report and may play the one-time intro animation. Exposure is also
 * reported each time horizontal scrolling comes to rest, using the extra data's page data and this
 * row's layout position.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.AdCardPresenter;
import unnamed.BaseNewsCardHolder;
import unnamed.CardExposeReporter;
import unnamed.CardSnapHelper;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.KeyValueStore;
import unnamed.ThemeCenterActionHelper;
import unnamed.ThemeCenterListAdapter;

@NBSInstrumented
public class ThemeCenterListCardViewHolder extends BaseItemViewHolderWithExtraData<ThemeCenterListCard, ThemeCenterActionHelper> implements View.OnClickListener {


    public static final int dividerSize = DensityUtil.getDimensionPx(R.dimen.theme_channel_kuaishou_divider);


    protected ThemeSepcialHeaderView headerView;
    protected ThemeCenterListCard card;
    protected ThemeCenterListAdapter adapter;

    private final TouchEventDealSelfRecyclerView recyclerView;


    private int lastDisplayType = -1;

    /**
     * Kept so the previous snap helper can be detached before a new one is attached.
     */
    private CardSnapHelper snapHelper;


    public ThemeCenterListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_themecenter_cardview, ThemeCenterActionHelper.create());
        headerView = (ThemeSepcialHeaderView) findView(R.id.header);
        headerView.setOnClickListener(this);

        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        adapter = new ThemeCenterListAdapter(getContext());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(dividerSize, BaseNewsCardHolder.cardWidth, dividerSize));
        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachTo(recyclerView);

        itemView.setOnClickListener(this);
        // Reports exposure only when scrolling settles to idle, not on every scrolled frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportCardExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }


    @Override
    public void bind(final ThemeCenterListCard card, final AdCardPresenter adCardPresenter) {
        super.bind(card, adCardPresenter);
        this.card = card;


        headerView.setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(card.mDisplayInfo.headerName, true)
                .setGetAll(true, card.mDisplayInfo.footerTitle);

        // The action helper is not declared here; it is inherited and was created by
        // ThemeCenterActionHelper.create() in the constructor.
        actionHelper.prepare(this.card);


        // Binds every item of contentList, from index 0 to its size.
        adapter.bind(this.card, 0, this.card.contentList.size(), actionHelper);
        updateFlingHelper();
    }


    private void updateFlingHelper() {

        int displayType = card.displayType;
        // The snap helper is replaced only when displayType differs from the last bind, with
        // lastDisplayType starting at -1.
        if (lastDisplayType != displayType) {

            // Detaching the old helper first removes it from the list before the new one is
            // attached.
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);
            }
            // Cleared as well, because attaching the new helper throws IllegalStateException if a
            // fling listener is still set.
            recyclerView.setOnFlingListener(null);
            snapHelper = new CardSnapHelper();
            // The snap width is cardWidth minus one divider; for example, 300 and 20 give 280.
            snapHelper.setSnapWidth(BaseNewsCardHolder.cardWidth - dividerSize);
            snapHelper.setSnapEnabled(true);
            snapHelper.attachToRecyclerView(recyclerView);
        }
        lastDisplayType = displayType;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.header) {
            actionHelper.onHeaderClick(getContext());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPostBind() {
        super.onPostBind();
        // The report runs 500 ms after binding and reads whatever the layout manager shows at that
        // moment.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportCardExposure(recyclerView.getLayoutManager());
            }
        }, 500);


        // Uses the same stored key as ThemeCenterListCardView, so whichever class shows a card
        // first plays the animation and later ones skip it.
        boolean hasShownAnimation = KeyValueStore.getBoolean("show_animation_in_ThemeCenterListCardView", false);
        if (!hasShownAnimation) {
            playIntroAnimation(recyclerView);
            KeyValueStore.putBoolean("show_animation_in_ThemeCenterListCardView", true);
        }
    }


    private void playIntroAnimation(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Example: 5 items scroll toward position 3; 2 items scroll toward position 2.
            recyclerView.smoothScrollToPosition(Math.min(card.contentList.size(), 3));
            // The value climbs toward 200 over 2,000 ms with a bounce; the first update above 150
            // scrolls back to position 0 and stops the animator.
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

    private void reportCardExposure(RecyclerView.LayoutManager layoutManager) {
        // Passes the page data from extraData, the layout manager, this row's layout position, the
        // card and its full content list.
        CardExposeReporter.getInstance().reportVisibleItems(extraData.pageData, layoutManager, getLayoutPosition(), card, card.contentList);

    }


}
