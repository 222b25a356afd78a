/*
 * Drives a profile item's header view. Avatar and name taps open the profile, the more button
 * reports the bound item, and the follow button calls follow or unfollow on the handler. Either
 * bindItem or bindCard sets profileId and decides which object the more button reports. Follow
 * progress comes back through sticky EventBus events, which arrive only between register and
 * unregister.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ProfileItemHeaderPresenter implements View.OnClickListener {

    private String profileId;

    private ProfileItemHeaderView headerView;
    private Card card;
    private ProfileCommentWrapper dataItem;

    private AudioContextProvider actionHandler;

    public ProfileItemHeaderPresenter(ProfileItemHeaderView headerView, AudioContextProvider handler) {
        // With a null header view, no listeners are set and actionHandler stays null.
        if (headerView != null) {
            this.headerView = headerView;
            this.headerView.avatarImageView.setOnClickListener(this);
            this.headerView.userNameTextView.setOnClickListener(this);
            this.headerView.moreImageView.setOnClickListener(this);
            // A selected button calls unfollow and an unselected one calls follow. profileId is
            // read at tap time, so the latest bind decides whose profile is used.
            this.headerView.followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    actionHandler.unfollow(profileId);
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    actionHandler.follow(profileId);
                }
            });

            actionHandler = handler;
        }
    }

    public void bindItem(ProfileCommentWrapper item) {
        dataItem = item;
        // Clearing card makes the more button report this item.
        card = null;
        profileId = item.getProfileInfo().utk;
        ProfileInfo profileInfo = item.getProfileInfo();
        updateHeader(item.getDate(), profileInfo);
    }

    /**
     * Only a Card puts a date and profile in the header. Any other item shows an empty date and no
     * profile, yet its profile info is still used for profileId and the review status.
     */
    public void bindCard(ListItem2 item) {
        if (item instanceof Card) {
            card = (Card) item;
            updateHeader(((Card) card).date, item.getProfileInfo());
        } else {
            card = null;
            updateHeader("", null);
        }
        dataItem = null;

        ProfileInfo profileInfo = item.getProfileInfo();
        profileId = profileInfo.utk;
        updateReviewStatus(profileInfo.isPassReview(), profileInfo.isReviewFailed());
    }

    private void updateHeader(String date, ProfileInfo profileInfo) {
        headerView.bindData(date, profileInfo, actionHandler);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.item_profile_header_avatar_image_view ||
                v.getId() == R.id.item_profile_header_username_text_view) {
            actionHandler.openProfile(v.getContext(), profileId);
        } else if (v.getId() == R.id.item_profile_header_more_image_view) {
            // dataItem is checked first. After each bind at most one of dataItem and card is
            // non-null, and when both are null the tap does nothing.
            if (dataItem != null) {
                actionHandler.onMoreClick(headerView, dataItem);
            } else if (card != null) {
                actionHandler.onMoreClick(headerView, card);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BooleanFlagsEvent e) {
        if (e == null) {
            return;
        }
        // The event is removed only when it matches this header's profile, so sticky events for
        // other profiles stay for their own headers.
        if (TextUtils.equals(e.key, profileId)) {
            EventBus.getDefault().removeStickyEvent(e);

            // A visible flag disables the button and starts its progress. Otherwise the progress
            // stops, the button is re-enabled, and its selected state takes the event's enabled
            // flag.
            if (e.visible) {
                headerView.followButton.setEnabled(false);
                headerView.followButton.start();
            } else {
                headerView.followButton.setEnabled(true);
                headerView.followButton.stop();
                headerView.followButton.setSelected(e.enabled);
            }
        }
    }

    private void updateReviewStatus(boolean isReviewed, boolean isFailed) {
        // A passed review hides the status text. Otherwise the text reads failed or under review,
        // depending on isFailed.
        if (isReviewed) {
            headerView.reviewStatusTextView.setVisibility(View.GONE);
        } else {
            headerView.reviewStatusTextView.setVisibility(View.VISIBLE);
            if (isFailed) {
                headerView.reviewStatusTextView.setText(headerView.getResources().getString(R.string.ugc_review_fail));
            } else {
                headerView.reviewStatusTextView.setText(headerView.getResources().getString(R.string.ugc_under_review));
            }
        }
    }

    public void register() {
        // The isRegistered checks let register and unregister be called more than once without
        // EventBus rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
