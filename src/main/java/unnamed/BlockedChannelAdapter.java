/*
 * Lists blocked keywords, each row with one toggle button. Each holder keeps its Channel and
 * position. A tap calls the owning fragment with the current state, reports the action, flips
 * isBlocked on the channel and in the adapter's list, then redraws the button. The list is the one
 * passed to the constructor, so the flipped state lives in the caller's Channel objects.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

import java.util.List;

public class BlockedChannelAdapter extends RecyclerView.Adapter {
    private final List<Channel> channels;
    private final BlockManagementFragment fragment;

    public BlockedChannelAdapter(List<Channel> channels, BlockManagementFragment fragment) {
        super();
        this.channels = channels;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createKeywordHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindKeywordHolder((BlockedKeywordHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channels == null ? 0 : channels.size();
    }

    @NonNull
    public BlockedKeywordHolder createKeywordHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockedKeywordHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_management_keyword, parent, false), this);
    }

    /**
     * The position is stored in the holder so that a later tap updates the same list entry.
     */
    public void bindKeywordHolder(@NonNull BlockedKeywordHolder holder, int position) {
        holder.bind(channels.get(position), position);
    }

    @NBSInstrumented
    static class BlockedKeywordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView title;
        private final TextView blockButton;

        private Channel channel;
        int position;
        BlockedChannelAdapter adapter;

        BlockedKeywordHolder(View itemView, BlockedChannelAdapter adapter) {
            super(itemView);
            title = itemView.findViewById(com.wellatro.core.R.id.title);
            blockButton = itemView.findViewById(R.id.block);
            // Clicks are registered through ClickThrottle rather than directly on the view.
            ClickThrottle.setOnClickListener(blockButton, this);
            this.adapter = adapter;
        }

        public void bind(Channel channel, int position) {
            title.setText(channel.name);
            updateButton(channel.isBlocked);
            // channel and position are set after the views are drawn. onClick relies on them, so a
            // holder must be bound before its button can act.
            this.channel = channel;
            this.position = position;
        }

        /**
         * Blocked rows show the delete label with a theme-dependent grey background and text;
         * unblocked rows show the add label on red with white text.
         */
        private void updateButton(boolean isBlocked) {
            if (isBlocked) {
                blockButton.setText(ResourceUtils.getStringById(R.string.delete_block));
                blockButton.setBackgroundResource(ThemeManager.getInstance().isNightMode() ? R.drawable.bg_rounded_rect_radius18_222222 :
                        R.drawable.bg_rect_radius20_f7f7f7);
                blockButton.setTextColor(ResourceUtils.getColorById(ThemeManager.getInstance().isNightMode() ?
                        com.wellatro.ad.R.color.gray_666666 : com.wellatro.ad.R.color.white_bfbfbf));
            } else {
                blockButton.setText(ResourceUtils.getStringById(R.string.add_block));
                blockButton.setBackgroundResource(R.drawable.bg_red_rect_radius22_fc4246);
                blockButton.setTextColor(ResourceUtils.getColorById(R.color.white));
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.block: {
                    // The branch uses isBlocked as it was before the tap, and the toast appears
                    // only in the first branch. This adapter passes channelType 2, the user
                    // adapter passes 1.
                    if (channel.isBlocked) {
                        adapter.fragment.blockChannel(channel, 2);
                        ToastUtil2.show("已取消屏蔽", true);
                    } else {
                        adapter.fragment.unblockChannel(channel, 2);
                    }
                    DislikeReporter.reportDislike(channel, "关键词");
                    // The state flips after the listener call and the report; the list entry and
                    // the button then follow, so a rebind shows the same state.
                    channel.isBlocked = !channel.isBlocked;
                    adapter.setBlocked(position, channel.isBlocked);
                    updateButton(channel.isBlocked);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Writes into the caller's list entry; for a bound holder this is the same object the holder
     * has already flipped.
     */
    private void setBlocked(int position, boolean blocked) {
        channels.get(position).isBlocked = blocked;
    }
}
