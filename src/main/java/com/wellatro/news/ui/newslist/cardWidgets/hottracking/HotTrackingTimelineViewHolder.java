/*
 * Hot-tracking card style with a header label, a title, a row of standpoint avatars and a
 * vertically scrolling timeline of short descriptions. The timeline is a RecyclerView whose
 * adapter reads the holder's current item directly. With more than two entries, the adapter
 * reports Integer.MAX_VALUE rows and wraps positions with a modulo, so each onSwitch can keep
 * scrolling down by one 50dp step. resume, onAttach and onBind all jump the list back to the
 * card's current index.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

import java.util.List;

import unnamed.DensityUtil;

/**
 * 时间轴风格
 */
public class HotTrackingTimelineViewHolder extends HotTrackingViewHolder<HotTrackingTimelineCard> {
    private final TextView labelTextView = findView(R.id.card_hot_tracking_timeline_label_text_view);
    private final TextView titleTextView = findView(R.id.card_hot_tracking_timeline_title_text_view);
    private final CircularAvatarLayout avatarLayout = findView(R.id.card_hot_tracking_timeline_circular_avatar_layout);
    private final TextView avatarDescTextView;
    private final TouchDisabledRecyclerView timelineRecyclerView;

    /**
     * Height of one timeline row in pixels. It is used both as the scroll step in onSwitch and to
     * size the list as one or two rows.
     */
    private final int scrollDistance = DensityUtil.dp2px(50);

    public HotTrackingTimelineViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_tracking_timeline);
        avatarLayout.setOffset(DensityUtil.dp2px(1));
        avatarDescTextView = findView(R.id.card_hot_tracking_timeline_avatar_desc_text_view);
        timelineRecyclerView = findView(R.id.card_hot_tracking_standpoint_timeline_recycler_view);
        timelineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timelineRecyclerView.setHasFixedSize(true);
        timelineRecyclerView.setAdapter(new TimelineAdapter());
        timelineRecyclerView.setFocusable(false);
    }

    /**
     * Jumps back to the card's stored index after a resume; this is skipped before the first bind,
     * while item is null.
     */
    @Override
    public void resume() {
        super.resume();
        if (item != null) {
            timelineRecyclerView.scrollToPosition(item.getCurrentIndex());
        }
    }

    /**
     * Same jump when the holder is attached, again only once a card has been bound.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        if (item != null) {
            timelineRecyclerView.scrollToPosition(item.getCurrentIndex());
        }
    }

    @Override
    protected void onSwitch(Message msg) {
        // Scrolls by one row height. With the looping adapter there is always another row below to
        // scroll to.
        timelineRecyclerView.smoothScrollBy(0, scrollDistance);
    }

    @Override
    protected boolean canAutoSwitch() {
        // Switching starts at three entries, the same threshold at which getItemCounts switches to
        // the endless count.
        return item.getTimelines().size() > 2;
    }

    @Override
    public void onBind(HotTrackingTimelineCard card) {
        if (card == null) {
            return;
        }
        this.item = card;
        GradientDrawable drawable = (GradientDrawable) labelTextView.getBackground();
        drawable.mutate();
        if (card.mDisplayInfo != null) {
            labelTextView.setText(card.mDisplayInfo.headerName);
            drawable.setColor(parseColor(card.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), R.color.red_fc4246)));
        } else {
            labelTextView.setText("");
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.red_fc4246));
        }
        if (card.getDocInfo() != null) {
            titleTextView.setText(((News) card.getDocInfo()).title);
        }
        //设置头像
        String[] imageSources = new String[card.getStandpoints().size()];
        // Unlike the standpoint style, the avatars keep the standpoint list order here, with no
        // rotation.
        for (int i = 0; i < imageSources.length; i++) {
            imageSources[i] = card.getStandpoints().get(i).getProfileUrl();
        }
        avatarLayout.setImageSources(imageSources, DensityUtil.dp2px(6));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timelineRecyclerView.getLayoutParams();
        // Fewer than two entries gives a one-row list (50dp); otherwise the list is two rows
        // (100dp), so at most two entries are visible at once. The params are reassigned only when
        // the height changes.
        if (card.getTimelines().size() < 2) {
            if (layoutParams.height != scrollDistance) {
                layoutParams.height = scrollDistance * 1;
                timelineRecyclerView.setLayoutParams(layoutParams);
            }
        } else {
            if (layoutParams.height != scrollDistance * 2) {
                layoutParams.height = scrollDistance * 2;
                timelineRecyclerView.setLayoutParams(layoutParams);
            }
        }
        // The adapter reads item, which was reassigned above, so it is refreshed before the list
        // jumps to the stored index.
        timelineRecyclerView.getAdapter().notifyDataSetChanged();
        // For a looping list, adapter position currentIndex maps back to timeline entry
        // currentIndex modulo the list size.
        timelineRecyclerView.scrollToPosition(card.getCurrentIndex());
        avatarDescTextView.setText(card.getPaster());
        itemView.setOnClickListener(this);
    }

    /**
     * Adapter with no data of its own: it reads the enclosing holder's item for both the row count
     * and the row contents.
     */
    class TimelineAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((TimelineItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemCounts();
        }

        public TimelineItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new TimelineItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_tracking_timeline, parent, false));
        }

        public void bindItemViewHolder(@NonNull TimelineItemViewHolder holder, int position) {
            HotTrackingTimelineCard card = item;
            List<HotTrackingTimelineCard.Timeline> timelines = card.getTimelines();
            // Guards against an empty or null list. Otherwise positions wrap modulo the size, so
            // position 7 with 3 entries shows entry 1.
            if (timelines == null || timelines.isEmpty()) {
                holder.commentTextView.setText("");
            } else {
                holder.commentTextView.setText(timelines.get(position % timelines.size()).getDesc());
            }
            // Only adapter position 0 hides the upper dash line. Wrapped positions such as 3 with
            // 3 entries keep it, so the line stays continuous through the loop.
            if (position == 0) {
                holder.upperDashLineView.setVisibility(View.GONE);
            } else {
                holder.upperDashLineView.setVisibility(View.VISIBLE);
            }

            // The dot colour follows the header background colour and falls back to red_ed2626
            // when there is no display info.
            GradientDrawable drawable = (GradientDrawable) holder.circleView.getBackground();
            if (card.mDisplayInfo != null) {
                drawable.setColor(parseColor(card.mDisplayInfo.headerNameBgColor, ContextCompat.getColor(getContext(), R.color.red_ed2626)));
            } else {
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.red_ed2626));
            }
        }

        /**
         * A null or empty list yields zero rows. The endless count depends on the modulo in
         * bindItemViewHolder to map each position back to a real entry.
         */
        public int getItemCounts() {
            List<HotTrackingTimelineCard.Timeline> timelines = item.getTimelines();
            if (timelines != null && !timelines.isEmpty()) {
                // more than two entries loop endlessly
                return timelines.size() <= 2 ? timelines.size() : Integer.MAX_VALUE;
            }
            return 0;
        }
    }

    static class TimelineItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView commentTextView;
        private final View upperDashLineView;
        private final View circleView;

        TimelineItemViewHolder(View itemView) {
            super(itemView);
            commentTextView = itemView.findViewById(R.id.item_hot_tracking_timeline_comment_text_view);
            upperDashLineView = itemView.findViewById(R.id.item_hot_tracking_timeline_upper_dash_line_view);
            circleView = itemView.findViewById(R.id.item_hot_tracking_timeline_circle_view);
        }
    }
}
