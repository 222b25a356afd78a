/*
 * Base row for Jike cards: binds a shared author header and leaves the card body to subclasses
 * through initSubviews and bindBody. bind stores the card, then fills the header from a
 * UgcInfoProvider's UgcInfo or from the card's weMedia channel, and finally shows the review-state
 * tag. Follow clicks go to UgcCardPresenter, and followCallback drives the progress button. When a
 * request finishes, the callback updates the button and posts a FollowStateEvent. Two EventBus
 * handlers keep the header in step with follow changes made elsewhere for the same channel or UGC
 * user.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public abstract class JikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context context;
    protected JikeCard card;
    protected YdProgressButton followButton;
    protected ViewGroup headerContainer;
    protected YdRoundedImageView profileImage;
    protected ImageView verifiedIcon;
    protected YdTextView authorName;
    protected YdTextView publishDateText;
    protected YdTextView authorDescText;
    /**
     * Last known follow state of the bound weMedia channel or UGC author; mirrored into the
     * button's selected state.
     */
    protected boolean followed;
    private UgcCardPresenter followHelper;
    private TextView stateTagView;
    private View stateTagDivider;
    /**
     * Starts true and is never changed in this class; while it is true, UGC cards keep their
     * follow button hidden in both bindHeader and updateFollowVisibility.
     */
    private boolean hideFollowOnFirstBind = true;
    /**
     * These defaults are assigned before the constructor body runs, so followHelper is created
     * with 1033 and 34.
     */
    protected int pageId = 1033;
    protected int sourceType = 34;
    protected int contentType = 1;

    /**
     * Shared by both follow-button states. While a request is in flight the button shows its
     * progress spinner. Once it finishes, the spinner stops, the label and colours switch to the
     * new status, and the change is propagated.
     */
    private final ListAdapterCallback.Callback followCallback = new ListAdapterCallback.Callback() {
        @Override
        public void onResult(boolean newFollowStatus, boolean isRequesting) {
            if (isRequesting) {
                YdProgressButton followBtn = followButton;
                followBtn.start();
            } else {
                followButton.stop();
                updateFollowButton(newFollowStatus);
                if (newFollowStatus) {
                    followWeMedia();
                } else {
                    unfollowWeMedia();
                }
            }
        }
    };

    protected abstract void bindBody();

    protected abstract void initSubviews(View rootView);

    /**
     * Order matters: subclass views are found first, then header views. followHelper is created
     * last, which works because the button listeners read it only when clicked.
     */
    public JikeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initSubviews(itemView);
        initHeaderViews(itemView);
        followHelper = new UgcCardPresenter(context, pageId, sourceType);
    }

    private void initHeaderViews(View rootView) {
        headerContainer = (ViewGroup) rootView.findViewById(R.id.jike_header_view_container);
        profileImage = (YdRoundedImageView) rootView.findViewById(R.id.header_profile);
        verifiedIcon = (ImageView) rootView.findViewById(R.id.header_icon_v);
        authorName = (YdTextView) rootView.findViewById(R.id.header_author_name);
        publishDateText = (YdTextView) rootView.findViewById(R.id.header_publish_date);
        authorDescText = (YdTextView) rootView.findViewById(R.id.header_author_desc);
        followButton = (YdProgressButton) rootView.findViewById(R.id.header_user_follow);
        stateTagView = (TextView) rootView.findViewById(R.id.ugc_state_tag);
        stateTagDivider = rootView.findViewById(R.id.ugc_state_tag_divider);

        headerContainer.setOnClickListener(this);
        // In the selected state a tap goes to handleShareAction, and otherwise to
        // handleNegativeAction; both report back through followCallback.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {

            @Override
            public void onClickInSelectedState(View btn) {
                followHelper.handleShareAction(card, followCallback);
            }

            @Override
            public void onClickInUnSelectedState(View btn) {
                followHelper.handleNegativeAction(card, followCallback);
            }

        });
    }

    /**
     * Only weMedia cards are handled here. After action 301 is logged, the local channel with the
     * same fromId lends its id to the card, and its shareId when the card has none. A
     * FollowStateEvent keyed by that channel id is then posted. Nothing is posted if the channel
     * is unknown or has no id.
     */
    private void followWeMedia() {
        if (followHelper != null && followHelper.isWeMediaCard(card)) {
            new UserActionReporter.ActionBuilder(301)
                    .setPage(sourceType)
                    .setCard(pageId)
                    .setDocId(card.id)
                    .setChannelFromId(card.weMediaChannel.fromId)
                    .send();
            Channel channel = ChannelManager.getInstance().getChannelByFromId(card.weMediaChannel.fromId);
            if (context != null && channel != null && !TextUtils.isEmpty(channel.id)) {
                card.weMediaChannel.id = channel.id;
                if (card.weMediaChannel.shareId == null && channel.shareId != null) {
                    card.weMediaChannel.shareId = channel.shareId;
                }
                EventBus.getDefault().post(new FollowStateEvent(channel.id, channel.name, true));
            }
        } else if (followHelper != null && followHelper.isUgcCard(card)) {
        }
    }

    /**
     * Clears the card's channel id and posts an unfollow event keyed by fromId, which
     * onEventMainThread also matches.
     */
    private void unfollowWeMedia() {
        if (followHelper != null && followHelper.isWeMediaCard(card)) {
            card.weMediaChannel.id = "";
            EventBus.getDefault().post(new FollowStateEvent(card.weMediaChannel.fromId, card.weMediaChannel.name, false));
        } else if (followHelper != null && followHelper.isUgcCard(card)) {
        }
    }

    /**
     * Sets only the label, text colour and background; callers set the selected state and the
     * followed field.
     */
    private void updateFollowButton(boolean isSubscribed) {
        if (isSubscribed) {
            followButton.setText(ResourceUtils.getStringById(R.string.wemedia_booked));
            followButton.setTextColor(ResourceUtils.getColorById(R.color.subscribed_text_color));
            followButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            followButton.setText(ResourceUtils.getStringById(R.string.wemedia_book));
            followButton.setTextColor(ResourceUtils.getColorById(R.color.unsubscribe_text_color));
            followButton.setBackgroundResource(SkinResources.getInstance().getSelectorDrawable());
        }
    }

    /**
     * The card is stored even when null, but nothing is bound then, so the views keep the previous
     * card's content.
     */
    public void bind(JikeCard card) {
        this.card = card;
        if (card != null) {
            bindHeader();
            bindBody();
        }
    }

    private void bindHeader() {
        // The header and follow button start hidden on every bind because rows are recycled; each
        // branch below re-shows only what the new card supports.
        followButton.setVisibility(View.GONE);
        headerContainer.setVisibility(View.GONE);
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (card instanceof UgcInfoProvider) {
            if (((UgcInfoProvider) card).getUgcInfo() != null) {
                headerContainer.setVisibility(View.VISIBLE);
                UgcInfo ugcInfo = ((UgcInfoProvider) card).getUgcInfo();
                authorName.setText(ugcInfo.nikeName);
                profileImage.setImageUrl(ugcInfo.profile, 4, false, true);
                // A blocked user's follow button stays hidden; otherwise updateFollowVisibility
                // decides its visibility.
                if (followHelper != null && followHelper.isUserBlocked(ugcInfo.utk)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    updateFollowVisibility();
                }
            }
            // This runs after updateFollowVisibility, so it overrides that result and also covers
            // cards without UgcInfo.
            if (hideFollowOnFirstBind) {
                followButton.setVisibility(View.GONE);
            }
        } else {
            if (card.weMediaChannel != null) {
                headerContainer.setVisibility(View.VISIBLE);
                profileImage.setImageUrl(card.weMediaChannel.image, 4, true, true);
                authorName.setText(card.weMediaChannel.name);
                verifiedIcon.setImageResource(VipIconHelper.getVipRoundSmall(card.weMediaChannel.wemediaVPlus));

                // publishDate is preferred; date is the fallback when publishDate is empty.
                String date = TextUtils.isEmpty(card.publishDate) ? card.date : card.publishDate;
                publishDateText.setText(TimeUtils.formatDate(date, context, GlobalDataCache.getInstance().timestamp));

                if (!TextUtils.isEmpty(card.weMediaAuthentication)) {
                    authorDescText.setVisibility(View.VISIBLE);
                    authorDescText.setText(" • " + card.weMediaAuthentication);
                } else {
                    // INVISIBLE rather than GONE keeps the description's space in the header
                    // layout.
                    authorDescText.setVisibility(View.INVISIBLE);
                }

                followed = ChannelSubscriptionHelper.isSubscribed(card.weMediaChannel, true);
                // A channel with neither id nor fromId gets no follow button.
                if (TextUtils.isEmpty(card.weMediaChannel.id) && TextUtils.isEmpty(card.weMediaChannel.fromId)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    updateFollowVisibility();
                }
                followButton.setSelected(followed);
            }
        }

        updateReviewState();
    }

    /**
     * Only UGC or weMedia cards qualify. Both display_flag branches set INVISIBLE, which keeps the
     * button's space. For a non-zero flag the helper is then asked for the current follow status,
     * and the button appears only when the answer arrives.
     */
    private void updateFollowVisibility() {
        if (card != null && followHelper != null) {
            if (followHelper.isUgcCard(card) || followHelper.isWeMediaCard(card)) {
                if (hideFollowOnFirstBind && followHelper.isUgcCard(card)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    if (card.display_flag == 0) {
                        followButton.setVisibility(View.INVISIBLE);
                    } else {
                        followButton.setVisibility(View.INVISIBLE);
                        final JikeCard requestedCard = card;
                        followHelper.handleCommentAction(card, new ListAdapterCallback.Callback() {
                            @Override
                            public void onResult(boolean newFollowStatus, boolean isRequesting) {
                                // The holder may have been rebound while the request ran: if card
                                // A was requested and the row now shows card B, the answer for A
                                // is dropped.
                                if (!isRequesting && card == requestedCard) {
                                    followed = newFollowStatus;
                                    updateFollowButton(newFollowStatus);
                                    followButton.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Cards that are not a ReviewableCard, or that passed review, hide the tag and its divider.
     * Otherwise the tag shows failed or under-review text, with a background and colour chosen by
     * night mode.
     */
    private void updateReviewState() {
        if (card instanceof ReviewableCard) {
            ReviewableCard card = (ReviewableCard) this.card;
            if (card.isPassReview()) {//正常显示
                stateTagView.setVisibility(View.GONE);
                stateTagDivider.setVisibility(View.GONE);
            } else {
                stateTagView.setVisibility(View.VISIBLE);
                stateTagDivider.setVisibility(View.VISIBLE);

                stateTagView.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                stateTagView.setTextColor(NightModeManager.getInstance().isNightMode() ?
                        context.getResources().getColor(com.wellatro.ad.R.color.gray_first_nt) :
                        context.getResources().getColor(com.wellatro.ad.R.color.gray_first));
                if (card.isReviewFailed()) {
                    stateTagView.setText(context.getResources().getString(R.string.ugc_review_fail));
                } else {
                    stateTagView.setText(context.getResources().getString(R.string.ugc_under_review));
                }
            }
        } else {
            stateTagView.setVisibility(View.GONE);
            stateTagDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the header container is registered with this listener here; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.jike_header_view_container:
                onHeaderClick();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Header taps go to handleLikeAction with no callback, so nothing in this holder changes
     * afterwards.
     */
    private void onHeaderClick() {
        followHelper.handleLikeAction(card, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null) {
            return;
        }
        // The event id is checked against both fromId and id because followWeMedia posts the local
        // channel id while unfollowWeMedia posts fromId.
        final Channel c = card.getWeMediaChannel();
        if (c == null || (!TextUtils.equals(event.getId(), c.fromId)
                && !TextUtils.equals(event.getId(), c.id))) {
            return;
        }
        followed = event.isFollowed();
        followButton.setSelected(followed);
        ChannelSubscriptionHelper.isSubscribed(card.weMediaChannel, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFollowState(BooleanFlagsEvent event) {
        // Only a bound card that implements UgcInfoProvider is handled.
        if (event == null || !(card instanceof UgcInfoProvider)) return;
        // Matches the event key against the author's utk and updates only the button's appearance;
        // followed and the selected state are left as they are.
        UgcInfo ugc = ((UgcInfoProvider) card).getUgcInfo();
        if (ugc != null && TextUtils.equals(event.key, ugc.utk)) {
            updateFollowButton(event.enabled);
        }
    }
}
