/*
 * Lists blocked users, each row with avatar, verification icon, name, summary and a toggle button.
 * Tapping the button calls the owning BlockManagementFragment with channelType 1 and reports the
 * action under "用户". It then flips isBlocked on the channel and in the list, and redraws the
 * button. It follows BlockedChannelAdapter apart from the row layout and a null check in bind.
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
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class BlockedUserAdapter extends RecyclerView.Adapter {
    private final List<Channel> channels;
    /**
     * The holder reaches this fragment through its adapter reference.
     */
    private BlockManagementFragment listener;

    public BlockedUserAdapter(List<Channel> channels, BlockManagementFragment listener) {
        super();
        this.channels = channels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createUserHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindUserHolder((BlockedUserHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return channels == null ? 0 : channels.size();
    }

    @NonNull
    public BlockedUserHolder createUserHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockedUserHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_management_user, parent, false), this);
    }

    public void bindUserHolder(@NonNull BlockedUserHolder holder, int position) {
        holder.bind(channels.get(position), position);
    }

    @NBSInstrumented
    static class BlockedUserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final YdNetworkImageView avatar;
        private final YdNetworkImageView verifiedIcon;
        private final TextView nameText;
        private final TextView summaryText;
        private final TextView blockButton;

        private Channel channel;
        int position;
        BlockedUserAdapter adapter;

        BlockedUserHolder(View itemView, BlockedUserAdapter adapter) {
            super(itemView);
            avatar = itemView.findViewById(R.id.wemedia_image);
            verifiedIcon = itemView.findViewById(R.id.wemedia_v_icon);
            nameText = itemView.findViewById(R.id.wemedia_name);
            summaryText = itemView.findViewById(R.id.wemedia_description);
            blockButton = itemView.findViewById(R.id.block);
            ClickThrottle.setOnClickListener(blockButton, this);
            this.adapter = adapter;
        }

        public void bind(Channel channel, int position) {
            // For a null entry the row keeps whatever the recycled holder last showed, and channel
            // and position keep their old values.
            if (channel == null) {
                return;
            }
            this.channel = channel;
            nameText.setText(channel.name);
            summaryText.setText(channel.summary);
            // The avatar is drawn as a circle with placeholder 8 and the night-mode default, then
            // loading starts.
            avatar.setDefaultNightMode(true).setImageUrl(channel.image).setPlaceHolderId(8).setCircle(true).load();
            // The icon resource is picked from the channel's wemediaVPlus value.
            verifiedIcon.setImageResource(VipIconHelper.getVipRoundLarge(channel.wemediaVPlus));
            updateButton(channel.isBlocked);
            // Position is stored last, so onClick can update the matching list entry.
            this.position = position;
        }

        private void updateButton(boolean isBlocked) {
            // Same two button styles as the keyword list: theme-dependent grey when blocked, red
            // with white text when not.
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
                    // The branch uses the state from before the tap; 1 is the channelType for this
                    // list.
                    if (channel.isBlocked) {
                        adapter.listener.blockChannel(channel, 1);
                        ToastUtil2.show("已取消屏蔽", true);
                    } else {
                        adapter.listener.unblockChannel(channel, 1);
                    }
                    DislikeReporter.reportDislike(channel, "用户");
                    // The flip comes after the listener call and the report; the list entry and
                    // the button are then brought in line, so rebinding keeps the state.
                    channel.isBlocked = !channel.isBlocked;
                    adapter.setBlocked(position, channel.isBlocked);
                    updateButton(channel.isBlocked);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Writes the new state into the list entry at the holder's stored position.
     */
    private void setBlocked(int position, boolean blocked) {
        channels.get(position).isBlocked = blocked;
    }
}
