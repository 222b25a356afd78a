/*
 * Shows the same column card as a RecyclerView view holder. The constructor builds the layout with
 * a new ColumnCardPresenter and finds the views once. Each bind hands the data to the presenter
 * before rebuilding the horizontal item list. Title-bar taps are delegated to the presenter.
 * Visible horizontal items are reported to ExposureTracker both when the inner list stops
 * scrolling and half a second after the page is shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import unnamed.ExposureTracker;
import unnamed.ColumnAdapter;
import unnamed.CardStyleManager;
import unnamed.SpaceItemDecoration;
import unnamed.BindCallback;
import unnamed.ColumnCardData;
import unnamed.ColumnCardPresenter;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;
import unnamed.AppContext;
import unnamed.DisplayUtils;

public class ColumnCardViewHolder extends BaseItemViewHolderWithExtraData<ColumnCardData, ColumnCardPresenter> {
    private TextView titleText;
    private View titleBar;
    RecyclerView groupList;
    private ImageView titleImage;

    private ColumnCardData cardData;

    public ColumnCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_column_common, ColumnCardPresenter.create());
        // Runs once per holder, so the item decoration and scroll listener are added only once
        // even though the holder is rebound many times.
        initViews();
    }

    protected void initViews() {
        titleImage = (ImageView) findViewById(R.id.titleImage);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setTextSize(DisplayUtils.scaleTextSize(13.0f));
        titleBar = findViewById(R.id.title_bar);
        groupList = (RecyclerView) findViewById(R.id.groupList);
        int padding = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
        groupList.addItemDecoration(new SpaceItemDecoration(padding));
        RecyclerView.LayoutManager linearLayoutManager = new HeightDetectedLinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false);
        groupList.setLayoutManager(linearLayoutManager);
        groupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles to IDLE, not while dragging or settling,
                // giving one report per finished scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void bind(ColumnCardData data, BindCallback callback) {
        super.bind(data, callback);
        cardData = data;
        // The presenter gets the data before bindContent because the new adapter and the title
        // click both use this presenter.
        presenter.setData(cardData);
        bindContent();
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
        // Waits 500 ms after the page is shown before reading the visible items from groupList's
        // layout manager.
        groupList.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(groupList.getLayoutManager());
            }
        }, 500);
    }

    private void bindContent() {
        titleImage.setImageDrawable(DrawableUtils.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().isNightMode()));
        // A new adapter per bind, so a recycled holder never shows the previous card's items.
        RecyclerView.Adapter adapter = new ColumnAdapter(getContext(), presenter);
        titleText.setText(cardData.title);
        ((ColumnAdapter) adapter).setData(cardData.getItems());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Navigation and logging for the title bar are left to the presenter, which
                // already holds the bound card.
                presenter.onTitleBarClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Needs bind to have run, since cardData is read here. It passes the source from extraData,
     * this holder's position in the outer list, the card and its subCards.
     */
    void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposureTracker.getInstance().reportVisibleItems(extraData.source, layoutManager, getLayoutPosition(), cardData, cardData.subCards);
    }
}
