/*
 * Abstract base for screens that show a card with comments and offer share, more-menu and
 * comment-writing actions. onCreate builds the CommentDetailHelper that the comment methods
 * delegate to, so none of them may run before it. The helper's refresh callback hands it the
 * current mCard and document id. The share and more handlers open a
 * ShareBottomSheetDialogFragment, send a user-action report and raise the isPopupShowing flag,
 * which is mirrored to an optional listener. Subclasses supply getActionSrc and can override the
 * share-source, adapter, tracking and menu hooks.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.share2.IShareDataAdapter;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.ActionLauncher;
import unnamed.ChannelCacheManager;
import unnamed.CommentDetailHelper;
import unnamed.CommentListView;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;
import unnamed.FontSettingDialog;
import unnamed.PayRefreshEvent;
import unnamed.ReviewableCard;
import unnamed.ShareBottomSheetDialogFragment;

public abstract class HipuBasedCommentActivity extends HipuBaseAppCompatActivity
        implements CommentDetailHelper.Listener {
    /**
     * onActivityResult checks only REQUEST_CODE_LOGIN and the literal 202.
     * REQUEST_CODE_COMMENT_ACTIVITY is not read in this class.
     */
    public static final int REQUEST_CODE_COMMENT_ACTIVITY = 1010;
    public static final int REQUEST_CODE_LOGIN = 113;
    public String mDocId;
    public AdvertisementCard mShardAd;
    public String presetId;
    public Card mCard;
    /**
     * Passed to every share sheet. In onShareClicked, the values 11, 16, 17 and 30 mark the share
     * adapter as coming from a push.
     */
    public int mSourceType = 0;
    public boolean isMyProfile = true;
    protected CommentDetailHelper commentDetailHelper;
    protected ShareBottomSheetDialogFragment shareDialog;
    protected FontSettingDialog dialog;
    /**
     * Raised by the share sheet, the more menu and the comment dialog. It is cleared only by the
     * helper's dismiss listener set in onCreate.
     */
    private boolean isPopupShowing;
    /**
     * Nothing in this class resets it, so once set, every later card share gets a sid parameter.
     */
    private boolean shareWithSid;
    private PopupWindowShowListener popupWindowShowListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentDetailHelper = new CommentDetailHelper(this);
        commentDetailHelper.setActionSrc(getActionSrc());
        commentDetailHelper.setCommentDetailListener(this);
        commentDetailHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setPopupShowing(false);
            }
        });
        // The callback reads mCard and mDocId each time the helper refreshes, so values assigned
        // after onCreate still reach it. An empty mDocId falls back to the card's id; with no card
        // it stays empty.
        commentDetailHelper.setRefreshCallback(new CommentDetailHelper.Callback() {
            @Override
            public void refresh() {
                commentDetailHelper.setCard(mCard);
                String docId = mDocId;
                if (TextUtils.isEmpty(docId) && mCard != null) {
                    docId = mCard.id;
                }
                commentDetailHelper.setDocId(docId);
            }
        });
    }

    /**
     * Action source of comment activity.
     */
    public abstract String getActionSrc();

    public CommentDetailHelper getCommentDetailHelper() {
        return commentDetailHelper;
    }

    public void setShareWithSid() {
        shareWithSid = true;
    }

    public void onShareClicked(View v, Object data) {
        // A finishing activity or null data does nothing.
        if (isFinishing() || data == null) {
            return;
        }

        Channel channel = null;
        if (data instanceof Card) {
            channel = ChannelCacheManager.getInstance().getChannelById(
                    ((Card) data).channelFromId);
        }

        boolean trackShare = true;
        BaseShareDataAdapter adapter = null;
        if (data instanceof Card) {
            adapter = BaseCardShareDataAdapter.create((Card) data, channel);
            Card card = (Card) data;
            // A card that is already fetched but has no cType cannot be shared. The method shows a
            // toast and returns before any dialog or report.
            if (card.isFetched() && TextUtils.isEmpty(card.cType)) {
                ToastUtil2.show(getString(R.string.share_fail), true);
                return;
            }
            if (shareWithSid) {
                // The token loses its "JSESSIONID=" prefix. A url with the query "?b=1" becomes
                // "?b=1&sid=abc", and one with no query gets "?sid=abc". A url that already has a
                // sid parameter is left alone. The card's url field is changed in place.
                String sid = AccountManager.getInstance().getAccessToken();
                if (sid != null) {
                    if (sid.startsWith("JSESSIONID=")) {
                        sid = sid.substring("JSESSIONID=".length());
                    }
                } else {
                    sid = null;
                }
                if (!card.url.contains("?sid=") && !card.url.contains("&sid=")) {
                    card.url = card.url + (card.url.indexOf('?') >= 0 ? "&" : "?") + "sid=" + sid;
                }
            }
            // Scenario is 7, or 10 for Xima audio cards, only when the clicked view's context is a
            // NewsActivity; otherwise it is 0.
            int scenario = 0;
            if (v.getContext() != null && v.getContext() instanceof NewsActivity) {
                scenario = data instanceof XimaAudioCard ? 10 : 7;
            }
            shareDialog = ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                    .setShareDataAdapter(adapter).setCardType(116)
                    .setActionSrc(getActionSrc()).setSrcType(mSourceType)
                    .setMyProfile(isMyProfile).setScenario(scenario)
            );
            // Xima audio shares send their own report with page 302 and the doc id, and skip the
            // generic page-34 report below.
            if (data instanceof XimaAudioCard) {
                new UserActionReporter.ActionBuilder(801).setPage(302).setActionId("share").setDocId(((Card) data).id).send();
                trackShare = false;
            }
        } else if (data instanceof ImageShareDataAdapter) {
            // Image shares from text selection use action source "select_text" and scenario 3.
            adapter = (BaseShareDataAdapter) data;
            shareDialog = ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                    .setShareDataAdapter(adapter).setCardType(116)
                    .setActionSrc("select_text").setSrcType(mSourceType)
                    .setMyProfile(isMyProfile).setScenario(3)
            );
        }

        // When data is neither a Card nor an ImageShareDataAdapter, adapter stays null and nothing
        // is shown or reported.
        if (null != adapter) {
            if (mSourceType == 11
                    || mSourceType == 17
                    || mSourceType == 16
                    || mSourceType == 30) {
                adapter.setFromPush(true);
            }

            shareDialog.show(getSupportFragmentManager(), null);

            if (trackShare) {
                new UserActionReporter.ActionBuilder(801).setPage(34)
                        .setActionId("share").send();
            }

            setPopupShowing(true);
        }
    }

    /**
     * Left empty here. The more menu's action 40 calls it with a null view, so overrides must not
     * rely on v.
     */
    public void onRefresh(View v) {
    }

    public void onMoreClicked(View v) {
        // A missing card returns silently. A failed review is checked before pending review, so
        // its toast wins.
        if (mCard == null || blockIfReviewFailed() || blockIfUnderReview()) {
            return;
        }
        // A null adapter from the overridable createShareAdapter aborts without a message.
        IShareDataAdapter adapter = createShareAdapter();
        if (adapter == null) {
            return;
        }
        ShareBottomSheetDialogFragment sheet = ShareBottomSheetDialogFragment.newInstance(new
                ShareBottomSheetDialogFragment.ShareArgsBuilder()
                .setShareDataAdapter(adapter).setCardType(0).setScenario(getShareSource())
                .setMyProfile(isMyProfile).setCard(mCard)
                .setChannelId(mCard.channelFromId)
                .setSrcType(mSourceType).setNeedReleaseVideo(isMoreMenuEnabled()));
        sheet.show(getSupportFragmentManager(), null);
        sheet.setActionListener(new ShareBottomSheetDialogFragment.ShareActionListener() {
            @Override
            public void onActionClick(int actionId) {
                // Actions 30 and 31 both launch the card through ActionLauncher with the same
                // arguments. Action 40 calls onRefresh, and any other id is ignored.
                switch (actionId) {
                    case 30:
                        ActionLauncher.launch(HipuBasedCommentActivity.this, mCard,
                                null,
                                mCard.channelFromId, mSourceType,
                                null, null, 0);
                        break;
                    case 31:
                        ActionLauncher.launch(HipuBasedCommentActivity.this, mCard,
                                null,
                                mCard.channelFromId, mSourceType,
                                null, null, 0);
                        break;
                    case 40:
                        onRefresh(null);
                        break;
                    default:
                        break;
                }
            }
        });
        trackMoreClicked();

        setPopupShowing(true);
    }

    /**
     * Scenario passed to the more-menu sheet; subclasses may return another value.
     */
    protected int getShareSource() {
        return 2;
    }

    /**
     * Returns null when there is no card, which makes onMoreClicked return early.
     */
    protected IShareDataAdapter createShareAdapter() {
        return mCard == null ? null : BaseCardShareDataAdapter.create(mCard, ChannelCacheManager
                .getInstance().getChannelById(mCard.channelFromId));
    }

    protected void trackMoreClicked() {
        new UserActionReporter.ActionBuilder(801).setPage(34)
                .setActionId("more").send();
    }

    /**
     * Passed to the more-menu sheet through setNeedReleaseVideo.
     */
    protected boolean isMoreMenuEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login on an audio card posts a PayRefreshEvent to its EventBus subscribers.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK && mCard instanceof AudioCard) {
                EventBus.getDefault().post(new PayRefreshEvent());
            }
        } else if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK && dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void saveComment(String comment, String commentPubType) {
        commentDetailHelper.saveComment(comment, commentPubType);
    }

    @Override
    public void onSendFinish(Intent data) {

    }

    public void onWriteComment(Comment comment, String parentId, String sourceType) {
        // Passes false as the helper's final argument on this path.
        commentDetailHelper.onWriteComment(comment, parentId, sourceType, false);
    }

    private boolean blockIfReviewFailed() {
        if (mCard instanceof ReviewableCard &&
                ((ReviewableCard) mCard).isReviewFailed()) {
            ToastUtil2.show(R.string.ugc_review_fail_prompt, false);
            return true;
        }
        return false;
    }

    private boolean blockIfUnderReview() {
        if (mCard instanceof ReviewableCard &&
                ((ReviewableCard) mCard).isUnderReview()) {
            ToastUtil2.show(R.string.ugc_under_review_prompt, false);
            return true;
        }
        return false;
    }

    public void onWriteComment(View v) {
        // Pending review is checked before a failed review here, the reverse of onMoreClicked,
        // which only changes which toast appears.
        if (blockIfUnderReview() || blockIfReviewFailed()) {
            return;
        }

        // Tapping the view with id comment_emoji opens the writer in emoji mode.
        onWriteComment(v.getId() == R.id.comment_emoji);
    }

    public void onWriteComment(boolean writeEmoji) {
        commentDetailHelper.onWriteComment(writeEmoji);
    }

    public void launchAddCommentUi(String parentId, String commentPubType) {
        showCommentDialog(parentId, commentPubType, false);
    }

    private void showCommentDialog(String parentId, String commentType, boolean writeEmoji) {
        // The popup flag is raised only when the helper reports that it showed the dialog.
        if (commentDetailHelper.showCommentDialog(parentId, commentType, writeEmoji)) {
            setPopupShowing(true);
        }
    }

    /**
     * The page's swipe behaviour, as bit flags: 4 lets a swipe close the page, 8 hides the
     * navigation bar.
     */
    public void setSwipeDirection(int flags) {
        // Example: flags 12 enable swipe-to-close and hide the navigation bar, while flags 8
        // disable swipe and hide the bar. Without bit 8 the system UI is left untouched, and
        // nothing here restores the bar. setSystemUiVisibility replaces any other visibility flags
        // already set.
        setSwipeBackEnable((flags & 4) != 0);
        if ((flags & 8) != 0) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public boolean isPopupWindowShow() {
        return isPopupShowing;
    }

    private void setPopupShowing(boolean enable) {
        isPopupShowing = enable;
        // The listener hears every call, including a repeat of the current value.
        if (popupWindowShowListener != null) {
            popupWindowShowListener.onPopupWindowShowChanged(enable);
        }
    }

    public void setOnPopupWindowShowListener(PopupWindowShowListener listener) {
        popupWindowShowListener = listener;
    }

    public void setCommentListView(CommentListView commentListView) {
        commentDetailHelper.setCommentListView(commentListView);
    }

    public AudioCard.AdInfo getAudioAdInfo() {
        // Returns null here; subclasses with audio ads can override it.
        return null;
    }

    public interface PopupWindowShowListener {
        void onPopupWindowShowChanged(boolean isPopupWindowShow);
    }

}
