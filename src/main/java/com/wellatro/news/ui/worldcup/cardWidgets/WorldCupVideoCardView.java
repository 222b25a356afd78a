/*
 * Feed card that shows a cover image, an optional title with its divider, the first two videos of
 * a VideoCardData in a two-column grid, and a footer tip. setItemData stores the data in cardData,
 * and onClick reads it later, so a click before any valid data only runs the instrumentation
 * calls. Clicking the card or its footer logs an event and opens the video's channel. When
 * ChannelSubscribeChecker has no channel for that id, a new entry is built on the spot.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialFooterView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ChannelEntity;
import unnamed.ChannelNavigator;
import unnamed.ChannelSubscribeChecker;
import unnamed.CardStyleManager;
import unnamed.EventLogger;
import unnamed.AdItemCallback;
import unnamed.SpaceItemDecoration;
import unnamed.VideoAdapter;
import unnamed.VideoCardData;
import unnamed.DensityUtil;

@NBSInstrumented
public class WorldCupVideoCardView extends NewsBaseCardView implements CardStyleManager.StyleTarget {

    private YdNetworkImageView coverImage;
    private YdTextView titleView;
    private RecyclerView relatedList;
    private ThemeSpecialFooterView footerView;
    private YdView dividerLine;

    private VideoAdapter videoAdapter;

    /**
     * Set by setItemData and read by onClick; it stays null until data of the right type arrives.
     */
    private VideoCardData cardData;

    public WorldCupVideoCardView(Context context) {
        super(context);
        initViews();
    }

    public WorldCupVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WorldCupVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        coverImage = findViewById(R.id.ivAdImage);
        titleView = findViewById(R.id.tvTitle);
        relatedList = findViewById(R.id.rvList);
        footerView = findViewById(R.id.footer);
        // The footer and the whole card (set below) share this onClick, so both open the same
        // channel.
        footerView.setOnClickListener(this);
        dividerLine = findViewById(R.id.subTitleDivideLine);

        // Two vertical spans place the two shown videos side by side in one row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        relatedList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp(3.0f), 0, 0));
        relatedList.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(getContext());
        relatedList.setAdapter(videoAdapter);
        setOnClickListener(this);
    }


    public void setItemData(AdItemCallback item) {
        // A null item or data of another type returns early, leaving cardData and every view as it
        // was.
        if (item == null || !(item.data instanceof VideoCardData)) {
            return;
        }

        cardData = (VideoCardData) item.data;
        // Only the first two videos are shown; the list must hold at least two, since subList(0,
        // 2) throws IndexOutOfBoundsException on a shorter one.
        videoAdapter.setData(cardData.videos.subList(0, 2));
        coverImage.setImageUrl(cardData.info.coverUrl, 0, false);
        // A null or empty title hides both the title and its divider. INVISIBLE rather than GONE
        // keeps their space, so the card height does not change.
        if (TextUtils.isEmpty(cardData.info.title)) {
            dividerLine.setVisibility(INVISIBLE);
            titleView.setVisibility(INVISIBLE);
        } else {
            dividerLine.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            titleView.setText(cardData.info.title);
        }

        if (footerView != null) {
            footerView.setTipText(cardData.info.tip, true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_worldcup_video_cardview;
    }

    @Override
    public void onStyleApplied() {
        // Unlike the live-match card, this card lets CardStyleManager apply its padding.
        CardStyleManager.getInstance().applyPadding(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every return must be preceded by onClickEventExit to pair with the onClickEventEnter
        // call above.
        if (cardData == null || cardData.info == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        new EventLogger.Builder(209).setSection(3001).setSlot(813).send();

        String videoChannelId = cardData.info.channelId;
        ChannelEntity channel = ChannelSubscribeChecker.getInstance().findChannel(videoChannelId);
        if (channel == null) {
            // An unknown id gets a new entry with the id as both id and sourceId, a fixed display
            // name, and marked unsubscribed.
            channel = new ChannelEntity();
            channel.id = videoChannelId;
            channel.sourceId = videoChannelId;
            channel.name = "视频";
            channel.isSubscribed = false;
        }

        // The card's context must be an Activity, or this cast throws ClassCastException.
        ChannelNavigator.navigate((Activity) context, channel, "");
        NBSActionInstrumentation.onClickEventExit();
    }

}
