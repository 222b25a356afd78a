/*
 * Shows one related channel in a list, with its icon, name, subscriber count, a media badge,
 * dividers and a subscribe button. bind stores the channel data and a source tag, then styles the
 * button from item.flag combined with the channel manager's subscription check. A button tap first
 * passes network and in-progress checks, then asks the channel manager to subscribe and logs the
 * action without waiting for the result. A row tap logs and opens the channel. A follow-state
 * event on the bus marks the channel subscribed when its name matches. Within this class item.flag
 * is only ever set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeChannelViewHolder extends RecyclerView.ViewHolder  {
    public YdNetworkImageView imageView;
    public View channelView;
    public TextView channelNameView;
    public TextView subscribeCountView;
    public TextView subscribeButton;
    public ImageView typeFlagView;
    public View bottomDividerView;
    public View itemDividerView;

    public ChannelData2 item;
    public String sourceFrom;
    /**
     * Event type passed to both log calls; it is public so the owner can change it from 105.
     */
    public int eventType = 105;
    private final HipuBasedCommentActivity activity;
    /**
     * True from the subscribe request until its callback runs; button taps in that window are
     * ignored.
     */
    boolean subscribing;
    /**
     * Bottom margin of the inflated layout, kept so bind can restore it after a row without a doc
     * title replaced it.
     */
    private final int defaultBottomMargin;

    public SubscribeChannelViewHolder(View rootview, HipuBasedCommentActivity activity) {
        super(rootview);
        this.activity = activity;

        imageView = (YdNetworkImageView) rootview.findViewById(com.wellatro.news.R.id.imgIcon);
        channelNameView = (TextView) rootview.findViewById(com.wellatro.news.R.id.channelName);
        subscribeCountView = (TextView) rootview.findViewById(com.wellatro.news.R.id.subscribeCount);

        subscribeButton = (TextView) rootview.findViewById(com.wellatro.news.R.id.subscribeBtn);
        subscribeButton.setOnClickListener(subscribeClickListener);

        channelView = rootview.findViewById(com.wellatro.news.R.id.channel);
        channelView.setOnClickListener(channelClickListener);
        // Read once, before any bind edits these layout params in place.
        defaultBottomMargin = ((LinearLayout.LayoutParams) channelView.getLayoutParams()).bottomMargin;

        typeFlagView = (ImageView) rootview.findViewById(com.wellatro.news.R.id.typeFlag);
        typeFlagView.setVisibility(View.GONE);

        bottomDividerView = rootview.findViewById(R.id.bottom_divider);
        itemDividerView = rootview.findViewById(com.wellatro.news.R.id.item_divider);
    }

    /**
     * item and item.type must both be non-null, since each is dereferenced.
     */
    public void bind(ChannelData2 item, String sourceFrom, boolean isLastItem) {
        this.sourceFrom = sourceFrom;
        this.item = item;
        imageView.setImageUrl(item.image, 4, false);
        channelNameView.setText(item.name);
        subscribeCountView.setText(item.bookCount);

        // With no doc title the bottom margin becomes a copy of the top margin: top 8 and default
        // bottom 16 give 8 and 8. A doc title restores 16.
        if (TextUtils.isEmpty(item.docTitle)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.topMargin);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, defaultBottomMargin);
        }
        if (this.item.type.equals("media")) {
            typeFlagView.setVisibility(View.VISIBLE);
        } else {
            typeFlagView.setVisibility(View.GONE);
        }

        // The last row shows the bottom divider instead of the divider between items.
        if (isLastItem) {
            bottomDividerView.setVisibility(View.VISIBLE);
            itemDividerView.setVisibility(View.GONE);
        } else {
            bottomDividerView.setVisibility(View.GONE);
            itemDividerView.setVisibility(View.VISIBLE);
        }

        // Runs last so the button reflects both the data flag and the manager's state.
        refreshSubscribeState();
    }

    private void reportChannelEvent(String actionSrc) {
        // A temporary Channel and Card are built only to carry ids and group context into the log
        // call.
        Channel temp = new Channel();
        temp.id = item.id;
        temp.fromId = item.fromId;
        temp.name = item.name;
        Card card = new Card();
        card.groupId = CommonBusinessModule.getInstance().appId;
        card.groupFromId = CommonBusinessModule.getInstance().channelId;
        // The action log needs the activity's page id and is skipped without an activity; the
        // analytics event is still sent.
        if (activity != null)
            ActionLogger.logCreateChannel(activity.getPageEnumId(), eventType, temp, card, null, sourceFrom, null);
        Analytics.logEventWithSource(activity, "createChannel", actionSrc);
    }

    private void refreshSubscribeState() {
        boolean flag = false;
        if (item != null) {
            // Either the data flag or the manager's own record counts as subscribed.
            flag = item.flag || ChannelManager.getInstance().isSubscribed(item.toChannel());
        }
        // A positive result is latched into item.flag, so later refreshes no longer depend on the
        // manager.
        if (flag) {
            item.flag = true;
        }
        if (item.flag) {
            subscribeButton.setText(com.wellatro.news.R.string.booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(com.wellatro.news.R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(com.wellatro.news.R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(com.wellatro.news.R.string.book);
            subscribeButton.setBackgroundResource(SkinResources.getInstance().getSelectorDrawable());
            subscribeButton.setTextColor(ResourceUtils.getColorById(com.wellatro.news.R.color.unsubscribe_text_color));
        }
        // The pressed state mirrors the subscribed flag.
        subscribeButton.setPressed(item.flag);
    }

    public void openChannel() {
        Channel temp = new Channel();
        temp.id = item.id;
        temp.fromId = item.fromId;
        temp.name = item.name;
        Card card = new Card();
        card.groupId = CommonBusinessModule.getInstance().appId;
        card.groupFromId = CommonBusinessModule.getInstance().channelId;
        if (activity != null)
            ActionLogger.logClickChannel(activity.getPageEnumId(), eventType, temp, card, null, sourceFrom, CommonBusinessModule.getInstance().appId,
                    CommonBusinessModule.getInstance().channelId, null);
        Analytics.logEventWithSource(activity, "clickChannel", "docRelatedChannels");
        // Navigation and the analytics event run regardless of the activity check above.
        ChannelNavigator.openSearchChannel(activity, item.toChannel());
    }

    /**
     * Runs on the main thread for events delivered while this holder is registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof FollowStateEvent) {
            FollowStateEvent followStateEvent = (FollowStateEvent) event;
            // Only a successful follow whose channel name equals this row's name updates the
            // button.
            if (followStateEvent.isSuccess() && TextUtils.equals(followStateEvent.getChannelName(), item.name)) {
                item.flag = true;
                refreshSubscribeState();
            }
        }
    }

    private final View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Each early return calls the exit hook, so the enter and exit calls stay paired.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (subscribing) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // When already subscribed, the tap only updates the button and sends no request or
            // log.
            boolean isSubscribed = item.flag || ChannelManager.getInstance().isSubscribed(item.toChannel());
            if (isSubscribed) {
                if (!item.flag) {
                    item.flag = true;
                }
                refreshSubscribeState();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final Channel data = item.toChannel();
            Context context = v.getContext();
            String currentGroupId;
            // The group id comes from the news activity's current group when the context is one,
            // and from the app id otherwise.
            if (context instanceof NewsActivity) {
                currentGroupId = ((HipuBaseAppCompatActivity) context).currentGroupId;
            } else {
                currentGroupId = CommonBusinessModule.getInstance().appId;
            }
            // Set before the request so a second tap during the request returns early.
            subscribing = true;
            ChannelManager.getInstance().subscribe(currentGroupId,
                    data,
                    activity.getActionSrc(),
                    ChannelManager.getInstance().getGroupFromId(currentGroupId),
                    new ChannelManager.ChannelFollowCallback() {
                        @Override
                        public void onResult(int code, Channel channel) {
                            subscribing = false;
                            // The tip shows only for code 0 with a channel, while item.flag is
                            // still false and the activity is an Activity. If a follow event has
                            // already set the flag, no tip appears.
                            if (code == 0 && channel != null && !item.flag && (activity instanceof Activity)) {
                                SubscribeTipHelper.showSubscribedTip(activity, channel, null);
                            }
                        }
                    });
            // Logged right after the request starts, whatever its outcome.
            reportChannelEvent("docRelatedChannels");
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // A row tap opens the channel only when data with a non-empty id is bound.
            if (item != null && !TextUtils.isEmpty(item.id)) {
                openChannel();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}
