/*
 * Shows the author row of a card (avatar, name, date, description, follow button and feedback
 * button) for either a UGC card or a we-media channel card. bind stores the card and presenter and
 * picks a branch by card type. Follow-button clicks and the follow-state lookup both go through
 * the presenter and report back through ListAdapterCallback callbacks. While attached to a window
 * the view is registered on the default EventBus, so a FollowStateEvent or BooleanFlagsEvent
 * posted elsewhere updates every attached header that shows the same channel or user. bind must
 * run before any click or event reaches the view, since those handlers read card and
 * actionHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.UgcJikeCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BooleanFlagsEvent;
import unnamed.ChannelManager;
import unnamed.ChannelSubscriptionHelper;
import unnamed.TimeUtils;
import unnamed.FeedbackHelper;
import unnamed.FeedbackInfo;
import unnamed.FollowStateEvent;
import unnamed.GlobalDataCache;
import unnamed.ImageUrlUtil;
import unnamed.JikeCardPresenter;
import unnamed.ListAdapterCallback;
import unnamed.ResultCallback;
import unnamed.ThemeChannelCards;
import unnamed.VipIconHelper;

@NBSInstrumented
public class JikeHeaderView extends YdFrameLayout implements View.OnClickListener {
    private YdRoundedImageView profileImage;
    private ImageView verifiedIcon;
    private YdTextView authorNameView;
    private YdTextView publishDateView;
    private YdTextView authorDescView;
    private YdProgressButton followButton;
    private JikeCard card;
    private View feedbackButton;
    /**
     * Mirrors the follow button's selected state; it is changed by the presenter callbacks and by
     * bus events.
     */
    protected boolean followed;
    private JikeCardPresenter actionHandler;
    private int cardPosition;
    /**
     * Nothing in this class assigns it again, so it stays true and UGC cards never show the follow
     * button (GONE in bind, INVISIBLE in updateFollowButton).
     */
    private boolean hideFollowButton = true;

    /**
     * Shared by both follow-button click paths. While loading is true the button shows its
     * progress state; on the final result the selected state is applied, then followChannel runs
     * for true and unfollowChannel for false.
     */
    private final ListAdapterCallback.Callback followCallback = new ListAdapterCallback.Callback() {
        @Override
        public void onResult(boolean selected, boolean loading) {
            if (loading) {
                followButton.start();
            } else {
                followButton.stop();

                setFollowed(selected);
                if (selected) {
                    followChannel();
                } else {
                    unfollowChannel();
                }
            }
        }
    };

    public JikeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_jike_header_view, this);
        profileImage = findViewById(R.id.header_profile);
        verifiedIcon = findViewById(R.id.header_icon_v);
        authorNameView = findViewById(R.id.header_author_name);
        publishDateView = findViewById(R.id.header_publish_date);
        authorDescView = findViewById(R.id.header_author_desc);
        followButton = findViewById(R.id.header_user_follow);

        // A tap on the header body itself goes through onClick to openDetail.
        setOnClickListener(this);
        // The button's selected state picks the presenter call: handleShareAction when selected,
        // handleNegativeAction when not. Both report back through followCallback.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                actionHandler.handleShareAction(card, followCallback);
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                actionHandler.handleNegativeAction(card, followCallback);
            }
        });
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);
    }

    protected void followChannel() {
        Channel channel = null;
        // For we-media cards the channel is looked up by fromId. The card is updated and a
        // followed event is posted only when a channel with a non-empty id is found, so a failed
        // lookup posts nothing.
        if (actionHandler != null && actionHandler.isWeMediaCard(card)) {
            channel = ChannelManager.getInstance().getChannelById(card.weMediaChannel.fromId);

            if (channel != null && !TextUtils.isEmpty(channel.id)) {
                card.weMediaChannel.id = channel.id;

                // A shareId already on the card is kept; the channel's shareId is copied only when
                // the card has none.
                if (card.weMediaChannel.shareId == null && channel.shareId != null) {
                    card.weMediaChannel.shareId = channel.shareId;
                }
                EventBus.getDefault().post(new FollowStateEvent(channel.id, channel.name, true));
            }
        } else if (actionHandler != null && actionHandler.isUgcCard(card)) {
        }
    }

    private void unfollowChannel() {
        if (actionHandler != null && actionHandler.isWeMediaCard(card)) {
            // Clearing the id marks the card as unfollowed. The event therefore carries fromId,
            // and onEventMainThread matches on either fromId or id.
            card.weMediaChannel.id = "";
            EventBus.getDefault().post(new FollowStateEvent(card.weMediaChannel.fromId, card.weMediaChannel.name, false));
        } else if (actionHandler != null && actionHandler.isUgcCard(card)) {
        }
    }

    public void bind(JikeCard card, JikeCardPresenter actionHandler, int position, boolean showFollow) {
        this.card = card;
        this.actionHandler = actionHandler;
        this.cardPosition = position;
        // The header starts hidden with an invisible follow button, so a card that matches no
        // branch (theme entry, UGC card without info, card without a we-media channel) leaves a
        // reused header hidden.
        setVisibility(GONE);
        followButton.setVisibility(INVISIBLE);
        if (ThemeChannelCards.isThemeChannelEntry(card)) {
            setVisibility(GONE);
        } else if (card instanceof UgcJikeCard) {
            UgcInfo ugcInfo;
            if (((UgcJikeCard) card).getUgcInfo() != null) {
                ugcInfo = ((UgcJikeCard) card).getUgcInfo();
                setVisibility(VISIBLE);
                profileImage.setCircle(true);
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                profileImage.setImageUrl(ugcInfo.profile, 4, ImageUrlUtil.isDirectUrl(ugcInfo.profile), true);
                verifiedIcon.setVisibility(INVISIBLE);
                authorNameView.setText(ugcInfo.nikeName);
                publishDateView.setText(TimeUtils.formatDate(card.date, getContext(), GlobalDataCache.getInstance().timestamp));
                authorDescView.setVisibility(INVISIBLE);

                // Blocked users get no follow button; for other users updateFollowButton asks the
                // presenter for the current state.
                if (actionHandler != null && actionHandler.isUserBlocked(ugcInfo.utk)) {
                    followButton.setVisibility(INVISIBLE);
                } else {
                    updateFollowButton();
                }
            }
            // This runs after updateFollowButton, so while hideFollowButton is true the UGC follow
            // button always ends up GONE.
            if (hideFollowButton) {
                followButton.setVisibility(GONE);
            }
        } else if (card.weMediaChannel != null) {
            setVisibility(VISIBLE);
            profileImage.setCircle(true);
            profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            profileImage.setImageUrl(card.weMediaChannel.image, 4, ImageUrlUtil.isDirectUrl(card.weMediaChannel.image), true);

            verifiedIcon.setImageResource(VipIconHelper.getVipRoundSmall(card.weMediaChannel.wemediaVPlus));
            verifiedIcon.setVisibility(VISIBLE);
            authorNameView.setText(card.weMediaChannel.name);
            publishDateView.setText(TimeUtils.formatDate(card.date, getContext(), GlobalDataCache.getInstance().timestamp));
            if (!TextUtils.isEmpty(card.weMediaAuthentication)) {
                authorDescView.setVisibility(VISIBLE);
                // The space-bullet-space prefix separates the authentication text from what comes
                // before it in the row.
                authorDescView.setText(" \u2022 " + card.weMediaAuthentication);
            } else {
                authorDescView.setVisibility(INVISIBLE);
            }
            //followButton only visible while showFollow is true in card
            if (showFollow) {
                updateFollowButton();
            } else {
                followButton.setVisibility(INVISIBLE);
            }
        }
        // Runs for every branch, including hidden headers. Feedback is hidden when the card
        // forbids it or its channelId equals "-994" ignoring case, and shown otherwise.
        feedbackButton.setVisibility(card.newsFeedBackFobidden
                || "-994".equalsIgnoreCase(card.channelId) ? GONE : VISIBLE);
    }

    private void setFollowed(boolean selected) {
        followed = selected;
        followButton.setSelected(followed);
    }

    private void updateFollowButton() {
        // Only a bound UGC or we-media card with a presenter gets a state lookup; anything else
        // leaves the button as bind left it.
        if (card == null || actionHandler == null || !(actionHandler.isUgcCard(card) || actionHandler.isWeMediaCard(card))) {
            return;
        }
        if (hideFollowButton && actionHandler.isUgcCard(card)) {
            followButton.setVisibility(INVISIBLE);
        } else {
            // A display_flag of 0 keeps the button invisible and skips the lookup.
            if (card.display_flag == 0) {
                followButton.setVisibility(INVISIBLE);
            } else {
                followButton.setVisibility(INVISIBLE);
                // The view can be rebound before the result arrives. Example: bound to card A, the
                // request is sent, then the view is rebound to card B. When A's result comes back,
                // card is B and no longer equals A, so the result is dropped and B never shows A's
                // follow state.
                final JikeCard requestedCard = card;
                actionHandler.handleCommentAction(card, new ListAdapterCallback.Callback() {
                    @Override
                    public void onResult(boolean selected, boolean loading) {
                        if (!loading && card == requestedCard) {
                            followed = selected;
                            setFollowed(selected);
                            followButton.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // v == this means the header body itself was tapped rather than the feedback button.
        if (v == this) {
            openDetail();
        } else if (v == feedbackButton) {
            // The option chosen in the feedback popup is passed, with the current card, to the
            // presenter's onItemClick.
            new FeedbackHelper().show(getContext(), card, feedbackButton, new ResultCallback<FeedbackInfo>() {
                @Override
                public void onResult(FeedbackInfo result) {
                    if (actionHandler != null) {
                        actionHandler.onItemClick(card, result);
                    }
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openDetail() {
        // Opening is left to the presenter's handleLikeAction with no callback; actionHandler must
        // already have been set by bind.
        actionHandler.handleLikeAction(card, null);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so only headers in a window receive bus
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null) {
            return;
        }
        // The event is matched against both fromId and id, because followChannel posts the channel
        // id while unfollowChannel posts fromId.
        Channel localChannel = card.getWeMediaChannel();
        if (localChannel != null && (TextUtils.equals(event.getChannelId(), localChannel.fromId) || TextUtils.equals(event.getChannelId(), localChannel.id))) {
            followed = event.isFollowed();
            followButton.setSelected(followed);
            ChannelSubscriptionHelper.isSubscribed(card.weMediaChannel, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFollowState(BooleanFlagsEvent event) {
        if (event == null) {
            return;
        }
        // headers of non-UGC cards also receive this event
        if (!(card instanceof UgcJikeCard)) {
            return;
        }
        UgcJikeCard ugcCard = (UgcJikeCard) card;
        UgcInfo ugcInfo = ugcCard.getUgcInfo();
        // The event key is compared with the user's utk; on a match the button's selected state
        // becomes event.enabled.
        if (ugcInfo != null && TextUtils.equals(event.key, ugcInfo.utk)) {
            setFollowed(event.enabled);
        }
    }
}
