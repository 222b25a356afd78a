/*
 * Shows one WeMediaCard's channel (avatar, verified icon, name, summary) with a follow button, and
 * keeps that button in step with BooleanFlagsEvents for the same channel id. bind() fills the
 * views, reads the followed state from ChannelManager, registers the holder on the default
 * EventBus once and stops RecyclerView from recycling it. Tapping the row refreshes the card's
 * update time stamp, clears its refresh count, tells ChannelManager of the click and passes the
 * card and position to the listener. Button taps go to the listener as follow or unfollow.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WeMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final WeMediaListener listener;
    private RelativeLayout layout;
    private YdNetworkImageView avatarView;
    private YdNetworkImageView verifiedIcon;
    private YdTextView titleView;
    private TextView descriptionView;
    private YdProgressButton followButton;
    private WeMediaCard card;
    /**
     * The position given at the last bind, passed back in onItemClick.
     */
    private int position;

    public WeMediaViewHolder(View itemView, WeMediaListener listener) {
        super(itemView);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        avatarView = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_image);
        verifiedIcon = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
        titleView = (YdTextView) itemView.findViewById(R.id.wemedia_title);
        layout = (RelativeLayout) itemView.findViewById(R.id.wemedia);
        // The row click goes through ClickThrottle; the follow button has its own listener below.
        ClickThrottle.setOnClickListener(layout, this);
        descriptionView = (TextView) itemView.findViewById(R.id.wemedia_description);
        followButton = (YdProgressButton) itemView.findViewById(R.id.followed_btn);
        // Follow actions go straight to the listener with the bound card, which is null until
        // bind() runs. The selected (followed) button unfollows.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                listener.onUnfollowClick(card);
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                listener.onFollowClick(card);
            }
        });
    }

    public void bind(Card c, int pos) {
        // A card of another type leaves the holder's previous card, position and views as they
        // were.
        if (!(c instanceof WeMediaCard)) {
            return;
        }
        card = (WeMediaCard) c;
        position = pos;
        // Each text or image view is set only when its channel value is non-empty, while the
        // verified icon and the follow state are set whenever a channel exists.
        if (card.mChannel != null) {
            //set image
            if (!TextUtils.isEmpty(card.mChannel.image)) {
                avatarView.setImageUrl(card.mChannel.image, 3, true);
            }

            //set verified icon
            verifiedIcon.setImageResource(VipIconHelper.getVipRoundLarge(card.mChannel.wemediaVPlus));

            // set title
            if (!TextUtils.isEmpty(card.mChannel.name)) {
                titleView.setText(card.mChannel.name);
            }

            //set follow icon
            boolean followed = ChannelManager.getInstance().isChannelFollowed(card.mChannel);
            followButton.setSelected(followed);

            // set description
            if (!TextUtils.isEmpty(card.mChannel.summary)) {
                descriptionView.setText(card.mChannel.summary);
            }
        }

        // EventBus throws if the same subscriber registers twice; this check lets bind() run
        // repeatedly. The row's adapter or card holder unregisters it when the row is detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // From here on the holder is kept out of RecyclerView's recycling.
        setIsRecyclable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(BooleanFlagsEvent event) {
        // Events for other channel ids are ignored.
        if (TextUtils.equals(event.key, card.mChannel.id)) {
            // With visible true the button is disabled and shows progress; otherwise it is
            // re-enabled, its progress stops, and enabled is taken as the selected state.
            if (event.visible) {
                followButton.setEnabled(false);
                followButton.start();
            } else {
                followButton.setEnabled(true);
                followButton.stop();
                // When the button already matches, nothing changes and no toast shows; for
                // example, enabled true on a selected button returns here.
                if (followButton.getSelectedState() == event.enabled) {
                    return;
                }
                followButton.setSelected(event.enabled);
                // The toast appears only when the event's extra flag is set, with the follow text
                // when enabled is true and the unfollow text otherwise.
                if (event.getExtra()) {
                    ToastUtil2.showToast(ResourceUtils.getStringById(event.enabled ? R.string.follow_successfully_tip : R.string.unfollow_tip), true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the row layout's id is handled; any other id just passes through the
        // instrumentation.
        switch (view.getId()) {
            case R.id.wemedia:
                AppInfoManager.getInstance().clearPage();
                AppInfoManager.getInstance().setCurrentPage("wemedia_follow_tab");
                // A date that doesn't parse gives a time stamp of 0.
                Date parseDate = TimeUtils.parseDate(card.date);
                if (parseDate == null) {
                    card.mUpdateTimeStamp = 0;
                } else {
                    card.mUpdateTimeStamp = parseDate.getTime();
                }
                // Above this bound the time is taken from the first card in mCardsList instead: it
                // becomes 0 when the list is empty, when that card's date doesn't parse, or when a
                // NullPointerException is thrown.
                if (card.mUpdateTimeStamp > 9223372036854774807L) {
                    try {
                        if (card.mCardsList.isEmpty()) {
                            card.mUpdateTimeStamp = 0;
                        } else {
                            parseDate = TimeUtils.parseDate(card.mCardsList.get(0).date);
                            if (parseDate == null) {
                                card.mUpdateTimeStamp = 0;
                            } else {
                                card.mUpdateTimeStamp = parseDate.getTime();
                            }
                        }
                    } catch (NullPointerException e) {
                        card.mUpdateTimeStamp = 0;
                    }
                }

                // The refresh count resets and ChannelManager records the click before the
                // listener is called.
                card.mRefreshCount = 0;
                ChannelManager.getInstance().onChannelClicked(card.mChannel.id);
                if (card != null && listener != null) {
                    listener.onItemClick(card, position);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface WeMediaListener {
        void onItemClick(Card card, int pos);

        void onFollowClick(Card card);

        void onUnfollowClick(Card card);
    }
}
