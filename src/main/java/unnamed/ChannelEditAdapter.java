package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * Grid adapter for editing a group's channels. It follows ChannelManager changes and, as a
 * Consumer, deletes the channels it receives.
 */
public class ChannelEditAdapter extends BaseListAdapter<Channel>
            implements ChannelManager.ChannelListener, Consumer<Channel> {

        private ChannelRemoveListener removeListener;
        private final DynamicGridView gridView;
        private int immovableCount;

        private String selectedChannelId;

        private boolean selectionChanged;
        private String nextSelectedId;

        private int selectedTextColor = -1;
        private int normalTextColor = -1;

        private final LayoutInflater inflater;
        private final boolean nightMode;

        private final String groupId;
        private final String groupFromId;

        public ChannelEditAdapter(DynamicGridView gridView, int layoutResId, String groupId, String groupFromId) {

            super(gridView.getContext(), layoutResId);
            inflater = LayoutInflater.from(gridView.getContext());
            this.gridView = gridView;
            // Captured once. A night-mode switch while the adapter exists is not picked up.
            this.nightMode = NightModeManager.getInstance().isNightMode();
            this.groupId = groupId;
            this.groupFromId = groupFromId;

            selectedTextColor = SkinResources.getInstance().getPrimaryColor();
            if (nightMode) {
                normalTextColor = this.gridView.getResources().getColor(R.color.content_text_nt);
            } else {
                normalTextColor = this.gridView.getResources().getColor(R.color.content_text);
            }

            // Registered here; unregisterListener must be called to release this adapter.
            ChannelManager.getInstance().addListener(this);
        }

        public void setSelectedChannelId(String selectedChannelId) {
            this.selectedChannelId = selectedChannelId;
        }

        public void refreshItemColors(boolean applyAlpha) {
            for (int i = 0; i < items.size(); i++) {
                if (!canBeMovedAt(i) && applyAlpha) {
                    applyTextColor(gridView.getChildAt(i), true);
                } else {
                    applyTextColor(gridView.getChildAt(i), false);
                }
            }
        }

        /**
         * Titles already in the selected color are left alone, so the current channel keeps its
         * highlight. Null children, such as views not yet laid out, are skipped.
         */
        private void applyTextColor(View view, boolean applyAlpha) {
            if (null != view) {
                Resources res = gridView.getResources();
                ChannelEditAdapter.ViewHolder viewHolder = (ChannelEditAdapter.ViewHolder) view.getTag();
                int defaultColor = viewHolder.titleView.getTextColors().getDefaultColor();
                if (defaultColor != selectedTextColor) {
                    if (nightMode) {
                        viewHolder.titleView.setTextColor(res.getColor(R.color.title_text_nt));
                    } else {
                        viewHolder.titleView.setTextColor(res.getColor(R.color.title_text));
                    }
                }
            }
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChannelEditAdapter.ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ChannelEditAdapter.ViewHolder();
                convertView = inflater.inflate(com.wellatro.news.R.layout.channel_item, parent, false);
                viewHolder.closeButton = convertView.findViewById(com.wellatro.news.R.id.closeBtn);
                bindCloseButton(viewHolder.closeButton);

                viewHolder.redDot = convertView.findViewById(com.wellatro.news.R.id.redDot);
                viewHolder.titleView = (TextView) convertView.findViewById(com.wellatro.news.R.id.channelName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChannelEditAdapter.ViewHolder) convertView.getTag();
            }

            if (gridView.isEditMode()) {
                setupItemVisibility(position, viewHolder, View.VISIBLE);
            } else {
                setupItemVisibility(position, viewHolder, View.GONE);
            }

            final Channel channel = (Channel) items.get(position);
            if (channel != null) {
                viewHolder.titleView.setText(channel.name);
            }

            // remove drawables
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // The click listener is bound once per inflated view. These tags tell it which channel
            // and container the recycled view shows now. The false tag resets the
            // removal-in-progress flag.
            viewHolder.closeButton.setTag(com.wellatro.news.R.id.channelName, channel);
            viewHolder.closeButton.setTag(com.wellatro.news.R.id.channel_item, convertView);
            viewHolder.closeButton.setTag(false);
            viewHolder.itemView = convertView;

            updateItemTextColor(channel, viewHolder, convertView);

            // Fixed items (not deletable or not movable) get the title color.
            if (!canBeDeletedAt(position) || !canBeMovedAt(position)) {
                applyTextColor(convertView, gridView.isEditMode());
            }

            return convertView;
        }

        private void bindCloseButton(View closeBtn) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View closeBtn1) {
                    NBSActionInstrumentation.onClickEventEnter(closeBtn1, this);
                    if (gridView == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    final Channel channel = (Channel) closeBtn1.getTag(com.wellatro.news.R.id.channelName);
                    // This channel can't be removed while the "g181" group still has channels, and
                    // a toast asks the user to clear them first.
                    if (Channel.isYidianhaoChannel(channel)) {
                        final List<Channel> followedChannels = ChannelManager.getInstance().getChannelsInGroup("g181");
                        final boolean hasFollowedChannels = followedChannels != null && !followedChannels.isEmpty();
                        if (hasFollowedChannels) {
                            ToastUtil2.show("请先取消关注拾光账户下所有内容", false);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                    }


                    // Any exception here is swallowed, and the instrumentation exit below still
                    // runs.
                    try {
                        final View container = (View) closeBtn1.getTag(com.wellatro.news.R.id.channel_item);
                        // A TRUE tag marks a removal that is already running.
                        final Boolean isAnimating = (Boolean) closeBtn1.getTag();
                        final int position = gridView.getPositionForView(container);
                        // With exactly two items, the one at position 1 can't be removed; the
                        // message asks the user to keep at least one channel.
                        if (position == 1 && getCount() == 2) {
                            ToastUtil2.show(com.wellatro.news.R.string.group_choose_at_least_one_channel, false);
                        } else if (isAnimating == null || !isAnimating) {
                            closeBtn1.setTag(Boolean.TRUE);
                            animateRemove(channel, container, closeBtn1);
                        }
                    } catch (Exception ex) {
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        private void animateRemove(final Channel channel, final View container, final View closeBtn) {
            // Read before the animation, because the removal at its end uses this position.
            final int position = gridView.getPositionForView(container);
            Animation animation = AnimationUtils.loadAnimation(closeBtn.getContext(), R.anim.zoom_out);

            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    removeChannelAt(channel, position, closeBtn);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            container.startAnimation(animation);
        }

        /**
         * If the removed channel was selected, the item now at the same position becomes the next
         * selection, or the last item if the removed one was last. For example, removing position
         * 4 of 5 selects position 3.
         */
        private void removeChannelAt(Channel channel, int position, View closeBtn) {
            removeFromItems(channel);
            if (!TextUtils.isEmpty(channel.id) && channel.id.equals(selectedChannelId)) {
                int nextPosition = position;
                int count = getCount();
                if (position >= count) {
                    nextPosition = count - 1;
                }
                selectionChanged = true;
                nextSelectedId = ((Channel) getItem(nextPosition)).id;
            }
            if (removeListener != null) {
                removeListener.onChannelRemove(channel, position);
            }
            // Clears the in-progress flag so the recycled close button works again.
            closeBtn.setTag(Boolean.FALSE);
            notifyDataSetChanged();
        }

        private void updateItemTextColor(Channel channel, ViewHolder viewHolder, View convertView) {
            // setSelectedChannelId must be called before the first getView. A null id throws here.
            if (selectedChannelId.equals(channel.id)) {
                viewHolder.titleView.setTextColor(selectedTextColor);
            } else {
                viewHolder.titleView.setTextColor(normalTextColor);
            }
        }

        /**
         * Fixed items never show a close button, and show their unread dot only while gridView.isEditMode()
         * is false. For deletable items the dot shows only while the close button is hidden.
         */
        public void setupItemVisibility(int position, ChannelEditAdapter.ViewHolder holder, int visibility) {
            Channel channel = (Channel) getItem(position);
            if (!canBeDeletedAt(position)) {
                holder.closeButton.setVisibility(View.GONE);
                if (channel != null && ChannelManager.getInstance().hasUnreadBadge(channel.id) && !gridView.isEditMode()) {
                    holder.redDot.setVisibility(View.VISIBLE);
                } else {
                    holder.redDot.setVisibility(View.GONE);
                }
            } else {
                boolean isRedDotNeedShow = visibility == View.INVISIBLE || visibility == View.GONE;
                holder.closeButton.setVisibility(visibility);
                if (channel != null && ChannelManager.getInstance().hasUnreadBadge(channel.id)) {
                    holder.redDot.setVisibility(isRedDotNeedShow ? View.VISIBLE : View.GONE);
                }
            }
        }


        /**
         * Also returns false for -1, which getPositionForView returns for views that are not in
         * the grid.
         */
        public boolean canBeDeletedAt(int position) {
            if (position == -1 || position > items.size() - 1) {
                return false;
            }
            Channel channel = (Channel) items.get(position);
            return channel.canBeDeleted();
        }

        public boolean canBeMovedAt(int position) {
            if (position == -1 || position > items.size() - 1) {
                return false;
            }
            Channel channel = (Channel) items.get(position);
            return channel.canBeMoved();
        }

        public void removeChannel(Channel channel) {
            removeItem(immovableCount, channel);
        }


        public void setRemoveListener(ChannelRemoveListener listener) {
            this.removeListener = listener;
        }

        /**
         * Reloads only when the adapter was built for a group.
         */
        @Override
        public void onGroupListChanged() {
            if (!TextUtils.isEmpty(groupId)) {
                reloadChannels();
            }
        }


        /**
         * For fromId "g181", every immovable channel is counted. Otherwise only the first channel
         * is counted, after setCanBeMovedAndDeleted is called on it. A null list leaves the
         * adapter empty.
         */
        public void reloadChannels() {
            clear();
            this.immovableCount = 0;
            List<Channel> groupChannels = ChannelManager.getInstance().getGroupChannels(groupId);

            if (groupChannels != null) {
                if (TextUtils.equals(groupFromId, "g181")) {
                    for (int i = 0; i < groupChannels.size(); i++) {
                        if (!groupChannels.get(i).canBeMoved()) {
                            immovableCount++;
                        }
                    }
                } else if (!groupChannels.isEmpty()) {
                    groupChannels.get(0).setCanBeMovedAndDeleted();
                    immovableCount++;
                }
                setItems(groupChannels);
                notifyDataSetChanged();
            }
        }


        /**
         * Removing the selected channel clears selectionChanged.
         */
        public void removeItem(int position, Channel channel) {
            if (!TextUtils.isEmpty(channel.id) && channel.id.equals(selectedChannelId)) {
                selectionChanged = false;
            }
            super.removeItem(position, channel);
        }


        public void unregisterListener() {
            ChannelManager.getInstance().removeListener(this);
        }

        /**
         * The manager deletes the channel first. If that throws, the adapter keeps the item.
         */
        public void removeChannelFromGroup(Channel channel) throws Exception {
            ChannelManager.getInstance().deleteChannel(channel.id);
            removeChannel(channel);
            notifyDataSetChanged();
        }

        @Override
        public void accept(@io.reactivex.annotations.NonNull Channel channel) throws Exception {
            removeChannelFromGroup(channel);
        }

        public interface ChannelRemoveListener {
            public void onChannelRemove(Channel channel, int position);
        }

        public static class ViewHolder {
            public TextView titleView;
            public View closeButton;
            public View redDot;
            public View itemView;
        }
    }
