/*
 * Shows a horizontal strip of recommended channels with an animated arrow and a tappable "check
 * more" mask. setData records the source and page position, builds a ChannelAdapter over the
 * channel list and hands it to the RecommendWeMediaRecyclerView. A tap on the mask opens the
 * discover screen and sends a user-action report built from the stored source and position. Before
 * setData has run, that report carries a null source and position 0. The arrow animation is
 * scheduled each time the view is attached to a window.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.CappedListAdapter;
import unnamed.ChannelActions;
import unnamed.DiscoverUtils;
import unnamed.RecommendedWeMediaHolder;
import unnamed.UserActionReporter;

public class RecommendVideoWemediaView extends YdLinearLayout {
    private View videoPart;
    private ImageView arrow;
    private RecommendWeMediaRecyclerView recyclerView;
    private String source;
    private int position;

    /**
     * Inflates the caller's layout instead of the default one. Whatever layout is used must
     * contain the ids looked up in inflateLayout.
     */
    public RecommendVideoWemediaView(Context context, int resId) {
        super(context);
        inflateLayout(context, resId);
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendVideoWemediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflateLayout(context, R.layout.layout_video_recommend_wemedia);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout.
     * The mask lookup must succeed or setting its listener throws. The arrow lookup may fail,
     * because startArrowAnimation checks it for null.
     */
    private void inflateLayout(final Context context, int resId) {
        View view = LayoutInflater.from(context).inflate(resId, this);
        videoPart = findViewById(R.id.video_recommend_part);
        arrow = (ImageView) findViewById(R.id.arrow_right);
        recyclerView = (RecommendWeMediaRecyclerView) view.findViewById(R.id.list);
        View mask = findViewById(R.id.check_more_mask);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The report reads source and position when the tap happens, so it always reflects
                // the latest setData call.
                DiscoverUtils.launchDiscover(context);
                new UserActionReporter.ActionBuilder(801)
                        .setPage(position)
                        .setCard(731)
                        .setDocId(source)
                        .setActionId("more")
                        .send();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // Scheduled on every attach, so the arrow animates again after the view is detached and
        // re-attached, for example when a list recycles it.
        startArrowAnimation();
        super.onAttachedToWindow();
    }

    public boolean canScrollLeft() {
        // Direction -1 asks about scrolling toward the start. The result is true only once the
        // list has moved away from its first item.
        return recyclerView.canScrollHorizontally(-1);
    }

    public void startArrowAnimation() {
        if (arrow != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            // The 700 ms duration and linear interpolator replace whatever the slide_repeat
            // resource defines.
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            arrow.setAnimation(animation);
        }
    }

    /**
     * Each call creates a fresh adapter and replaces the previous one, so earlier listener and
     * data references are dropped.
     */
    public void setData(List<Channel> data, ChannelActions<Channel> listener, String source, int position) {
        this.source = source;
        this.position = position;
        ChannelAdapter adapter = new ChannelAdapter(data, listener);
        recyclerView.setChannelAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 until the view has been laid out.
     */
    public int getVideoRecommendPartViewHeight() {
        return videoPart.getHeight();
    }

    /**
     * A capped-list adapter over channels. Each holder receives the shared ChannelActions listener
     * when it is created.
     */
    static class ChannelAdapter extends CappedListAdapter<Channel, RecommendedWeMediaHolder> {

        private ChannelActions<Channel> listener;

        public ChannelAdapter(List<Channel> channels, ChannelActions<Channel> listener) {
            super(channels);
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecommendedWeMediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendedWeMediaHolder(parent, listener);
        }

        @Override
        protected void onBindHolder(@NonNull RecommendedWeMediaHolder holder, int position) {
        }

        @Override
        protected boolean isSameItem(Channel item, String channelId) {
            // Items are matched by fromId rather than id. A null item never matches.
            // TextUtils.equals treats two nulls as equal, so a null fromId matches a null
            // channelId.
            return matchesFromId(item, channelId);
        }

        protected boolean matchesFromId(Channel channel, String from) {
            return channel != null && TextUtils.equals(channel.fromId, from);
        }
    }
}
