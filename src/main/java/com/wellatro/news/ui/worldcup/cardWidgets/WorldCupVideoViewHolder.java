/*
 * Same card as WorldCupVideoCardView in view-holder form, with exposure reporting added. bind
 * stores the VideoCardData and the BindCallback, then fills the cover, title, footer tip and
 * two-video grid. onClick opens the video channel just as the card view does. Exposure goes to
 * ExposureTracker 500 ms after the holder is attached, and again each time the inner grid comes to
 * rest after scrolling. Both paths read extraData and cardData, so bind must run before either
 * fires.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialFooterView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.BindCallback;
import unnamed.ChannelEntity;
import unnamed.ChannelNavigator;
import unnamed.ChannelSubscribeChecker;
import unnamed.CardViewHolder;
import unnamed.EventLogger;
import unnamed.ExposureTracker;
import unnamed.SpaceItemDecoration;
import unnamed.VideoAdapter;
import unnamed.VideoCardData;
import unnamed.DensityUtil;

@NBSInstrumented
public class WorldCupVideoViewHolder extends CardViewHolder<VideoCardData, BindCallback> implements View.OnClickListener {

    private YdNetworkImageView coverImage;
    private YdTextView titleView;
    private ThemeSpecialFooterView footerView;
    private YdView dividerLine;

    private VideoAdapter videoAdapter;

    private VideoCardData cardData;

    RecyclerView relatedList;

    /**
     * Supplies the page name for exposure reports; replaced on each bind.
     */
    private BindCallback extraData;

    public WorldCupVideoViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_worldcup_video_cardview);
        initViews();
    }

    private void initViews() {
        coverImage = findViewById(R.id.ivAdImage);
        titleView = findViewById(R.id.tvTitle);
        relatedList = findViewById(R.id.rvList);
        footerView = findViewById(R.id.footer);
        footerView.setOnClickListener(this);
        dividerLine = findViewById(R.id.subTitleDivideLine);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        relatedList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp(3.0f), 0, 0));
        relatedList.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(getContext());
        relatedList.setAdapter(videoAdapter);
        // The whole item and the footer both route to the same onClick.
        itemView.setOnClickListener(this);

        relatedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state reports, so a fling produces one report after it settles
                // rather than one per scroll step.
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
    public void bind(VideoCardData data, BindCallback extraData) {
        this.extraData = extraData;
        this.cardData = data;
        // As in the card view, the video list must hold at least two entries for subList(0, 2).
        videoAdapter.setData(cardData.videos.subList(0, 2));
        coverImage.setImageUrl(cardData.info.coverUrl, 0, false);
        // A null or empty title makes the title and divider INVISIBLE, which keeps their space in
        // the layout.
        if (TextUtils.isEmpty(cardData.info.title)) {
            dividerLine.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(cardData.info.title);
        }

        if (footerView != null) {
            footerView.setTipText(cardData.info.tip, true);
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Posted on relatedList, so the report runs on the main thread 500 ms later and reads
        // whatever the grid shows at that moment.
        relatedList.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(relatedList.getLayoutManager());
            }
        }, 500L);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Returns early, with the matching onClickEventExit, when nothing usable has been bound.
        if (cardData == null || cardData.info == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        new EventLogger.Builder(209).setSection(3001).setSlot(813).send();

        String videoChannelId = cardData.info.channelId;
        ChannelEntity channel = ChannelSubscribeChecker.getInstance().findChannel(videoChannelId);
        // An unknown channel id gets a new unsubscribed entry, with the id in both id and sourceId
        // and a fixed name.
        if (channel == null) {
            channel = new ChannelEntity();
            channel.id = videoChannelId;
            channel.sourceId = videoChannelId;
            channel.name = "视频";
            channel.isSubscribed = false;
        }

        // getContext() must return an Activity, or the cast throws ClassCastException.
        ChannelNavigator.navigate((Activity) getContext(), channel, "");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passes the page name, the grid's layout manager, this holder's layout position, the card
     * data and the full video list, not only the two videos shown. It throws NullPointerException
     * if it runs before bind, because extraData is null until then.
     */
    void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposureTracker.getInstance().reportExposure(extraData.pageName,
                layoutManager, getLayoutPosition(), cardData,
                cardData.videos);
    }
}
