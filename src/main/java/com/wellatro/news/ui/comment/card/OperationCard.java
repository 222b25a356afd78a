/*
 * A RecyclerView holder for the action row under an article: reward, thumb-up, dislike, and
 * sharing to WeChat, Moments and Weibo. bindCard stores the card, configures the thumb presenter
 * and helper, and decides which buttons show from the card's type and flags. It then builds reward
 * data from the card's JSON and finally calls layoutActionButtons to size whatever is visible.
 * onClick blocks every action on a reviewable card that failed review or is still under review,
 * then dispatches by view id. The holder observes the activity lifecycle to stay registered with
 * EventBus from create to destroy. Through EventBus it restyles the dislike button and syncs thumb
 * state changed by other sources.
 */
package com.wellatro.news.ui.comment.card;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.AppInfoUtils;
import unnamed.ChannelManager;
import unnamed.ChannelMediaItem;
import unnamed.DensityUtil;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.ReviewableCard;
import unnamed.ShareManager2;
import unnamed.ShareResultHandler;
import unnamed.ThumbPresenter;
import unnamed.ThumbUpEvent;
import unnamed.ThumbUpHelper;
import unnamed.ToastUtil2;
import unnamed.UiRefreshEvent;
import unnamed.UserActionReporter;

@NBSInstrumented
public class OperationCard extends RecyclerView.ViewHolder implements LifecycleObserver, View.OnClickListener, ThumbUpHelper.ThumbUpListener {
    private final View rewardView;
    private final View thumbUpView;
    private final View dislikeView;
    private final View momentsView;
    private final View wechatView;
    private final View weiboView;
    private final YdTextView wechatText;
    private final YdTextView momentsText;
    private final YdTextView weiboText;
    private final TextWithLeftLottieImageView thumbUpLottieView;
    private final YdImageView dislikeImage;
    private final YdTextView dislikeText;

    /**
     * Time of the last accepted share click; share ignores clicks that come within 800 ms of it.
     */
    private long lastClickTime;
    private final ThumbUpHelper thumbUpHelper;
    /**
     * Set by bindCard. The click handlers, share, the thumb callbacks and the event handlers all
     * read it.
     */
    private Card card;
    private final ThumbPresenter presenter;
    private boolean fromPush;
    private final String pushId;
    private final int sourceType;
    /**
     * Rebuilt on each bind; null hides the reward button, and showReward shows an error toast if
     * it is null.
     */
    private PayFeeData payFeeData = null;
    /**
     * Taken from the context when it is a PageEnumProvider; otherwise it stays 0.
     */
    private int pageEnumId = 0;
    /**
     * The visible buttons in display order, rebuilt by each layoutActionButtons call.
     */
    private List<View> visibleViews;

    public OperationCard(View itemView, int sourceType, String pushId) {
        super(itemView);
        this.sourceType = sourceType;
        this.pushId = pushId;

        rewardView = itemView.findViewById(R.id.ll_newscontent_operation_reward);
        thumbUpView = itemView.findViewById(R.id.ll_newscontent_operation_thumbup);
        dislikeView = itemView.findViewById(R.id.ll_newscontent_operation_dislike);

        momentsView = itemView.findViewById(R.id.ll_newscontent_operation_moments);
        wechatView = itemView.findViewById(R.id.ll_newscontent_operation_wechat);
        weiboView = itemView.findViewById(R.id.ll_newscontent_operation_weibo);
        wechatText = itemView.findViewById(R.id.txt_newscontent_operation_wechat);
        momentsText = itemView.findViewById(R.id.txt_newscontent_operation_moments);
        weiboText = itemView.findViewById(R.id.txt_newscontent_operation_weibo);

        thumbUpLottieView = itemView.findViewById(R.id.img_newscontent_operation_thumbup2);
        dislikeImage = itemView.findViewById(R.id.img_newscontent_operation_dislike);
        dislikeText = itemView.findViewById(R.id.txt_newscontent_operation_dislike);

        // thumbUpView gets no listener here; it is handed to ThumbUpHelper below, so onClick never
        // sees its id.
        rewardView.setOnClickListener(this);
        momentsView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
        weiboView.setOnClickListener(this);

        // Built without arguments; its lifecycle owner, push flag and page id are set on every
        // bindCard.
        presenter = new ThumbPresenter(null);
        thumbUpHelper = new ThumbUpHelper(thumbUpView, thumbUpLottieView.getLottieAnimationView(), thumbUpLottieView.getTextView(), true);
        // The helper calls back into shouldBlockThumbUp and onThumbStateChanged on this holder.
        thumbUpHelper.setThumbUpListener(this);

        Context context = itemView.getContext();
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        // This starting list is replaced on the first layoutActionButtons call.
        wechatView.setVisibility(View.VISIBLE);
        momentsView.setVisibility(View.VISIBLE);
        visibleViews = new ArrayList<>();
        visibleViews.add(thumbUpView);
        visibleViews.add(dislikeView);
        visibleViews.add(wechatView);
        visibleViews.add(momentsView);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        boolean clickable = true;
        // Only reviewable cards are checked; a card of any other kind is always clickable.
        if (card instanceof ReviewableCard) {
            ReviewableCard reviewableCard = (ReviewableCard) card;
            clickable = checkReviewState(v, reviewableCard.isReviewFailed(), reviewableCard.isPassReview());
        }

        // The exit call runs before the early return, so the instrumentation enter and exit stay
        // paired.
        if (!clickable) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_newscontent_operation_reward:
                showReward(payFeeData);
                break;
            case R.id.ll_newscontent_operation_dislike:
                openDislike();
                break;
            case R.id.ll_newscontent_operation_wechat:
                share(ShareItem.WECHAT);
                break;
            case R.id.ll_newscontent_operation_moments:
                share(ShareItem.MOMENTS);
                break;
            case R.id.ll_newscontent_operation_weibo:
                share(ShareItem.WEIBO);
                break;
            default:
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A failed review takes precedence over a pending one. If the review both failed and did not
     * pass, only the failure toast is shown.
     */
    private boolean checkReviewState(View v, boolean reviewFailed, boolean isPassReview) {
        boolean clickable = false;
        if (reviewFailed) {
            ToastUtil2.showToast(v.getContext().getString(R.string.ugc_review_fail_prompt), false);
        } else if (!isPassReview) {
            ToastUtil2.showToast(v.getContext().getString(R.string.ugc_under_review_prompt), false);
        } else {
            clickable = true;
        }
        return clickable;
    }

    private void openDislike() {
        Context context = itemView.getContext();
        // Nothing happens unless the context is an Activity, because startActivityForResult needs
        // one.
        if (context instanceof Activity) {
            Activity commentActivity = (Activity) context;
            Intent intent = new Intent(commentActivity, DislikeActivity.class);
            intent.putExtra("docid", card.id);
            intent.putExtra("channelid", card.channelId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("pushId", pushId);
            intent.putExtra("feedback_at_bottom", false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", card);
            intent.putExtras(bundle);
            // The result comes back to the hosting activity under request code 202.
            commentActivity.startActivityForResult(intent, 202);

            // The action report is sent only inside the comment activity, tagged with click_source
            // from_push when the card was bound from a push. The analytics event below is sent for
            // any Activity context.
            if (context instanceof HipuBasedCommentActivity) {
                UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(3054).setPage(34).setDocId(card.id);
                if (fromPush) {
                    ContentValues cv = new ContentValues();
                    cv.put("click_source", "from_push");
                    builder.addContextValues(cv);
                }
                builder.send();
            }
            Analytics.onEvent(itemView.getContext(), "clickDislikeInDoc");
        }
    }

    /**
     * Runs on a UiRefreshEvent and switches the dislike icon and text to their highlighted
     * drawable and color.
     */
    private void applyDislikeStyle() {
        dislikeText.setAttrFlag(2L);
        dislikeImage.setAttrFlag(512L);
        dislikeImage.setImageResource(R.drawable.news_content_dislike_h);
        dislikeText.setTextColor(itemView.getResources().getColor(R.color.accuse_purple));
    }

    public void bindCard(@NonNull Card card, boolean fromPush) {
        this.card = card;
        // The owner is null unless the context is an AppCompatActivity.
        presenter.setLifecycleOwner(getLifecycleOwner());
        presenter.setFromPush(fromPush);
        presenter.setPageEnumId(pageEnumId);
        thumbUpHelper.bindData(card, card.channelId, 0, getLifecycleOwner());
        this.fromPush = fromPush;

        // Thumb-up is hidden for audio cards, for government content cards and for any card whose
        // thumb-ups are disabled.
        if ((card instanceof XimaAudioCard) || (card instanceof ContentCard && ((ContentCard) card).isGov) || card.isDisableThumbups) {
            thumbUpView.setVisibility(View.GONE);
        } else {
            thumbUpView.setVisibility(View.VISIBLE);
        }

        // Live-video and iqiyi cards drop the dislike button and use 6dp top and bottom padding.
        // Other cards use 15dp top and 20dp bottom. Left and right padding are always kept.
        if (card instanceof VideoLiveCard || isIqiyiVideo(card)) {
            dislikeView.setVisibility(View.GONE);
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();
            int paddingVertical = DensityUtil.dip2px(6.0f);
            itemView.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
        } else {
            dislikeView.setVisibility(View.VISIBLE);
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();
            int paddingTop = DensityUtil.dip2px(15.0f);
            int paddingBottom = DensityUtil.dip2px(20.0f);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        if (card instanceof ContentCard) {
            ContentCard cardCopy = (ContentCard) card;
            // For government or thumb-disabled content cards, this choice overrides the one above:
            // government cards hide dislike, and all others show it.
            if (cardCopy.isGov || card.isDisableThumbups) {
                dislikeView.setVisibility(cardCopy.isGov ? View.GONE : View.VISIBLE);
            } else {
                // Merges the locally stored thumb state into the card only once. For example, with
                // up = 10, a stored THUMB_UP and isUp false, the card becomes isUp true and up =
                // 11. A later bind sees isUp true and leaves the count alone.
                HipuDBUtil.ThumbValue thumbValue = HipuDBUtil.getThumbValue(card.id);
                if (thumbValue == HipuDBUtil.ThumbValue.THUMB_UP && !card.isUp) {
                    card.isUp = true;
                    card.up++;
                }

                setThumbTextColor(thumbUpLottieView.getTextView(), card.isUp);
            }
        }

        // Feedback-forbidden cards lose the dislike button, but only if the checks above left it
        // visible.
        if (this.card != null && dislikeView.getVisibility() == View.VISIBLE) {
            dislikeView.setVisibility(this.card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        // A reviewable card that has not passed review cannot be shared to WeChat or Moments.
        if (card instanceof ReviewableCard && !((ReviewableCard) card).isPassReview()) {
            wechatView.setVisibility(View.GONE);
            momentsView.setVisibility(View.GONE);
        } else {
            wechatView.setVisibility(View.VISIBLE);
            momentsView.setVisibility(View.VISIBLE);
        }

        if (getLifecycleOwner() != null) {
            // A newly added observer is brought up to the owner's current state, so onCreate runs
            // even when the activity is already created. Adding the same observer again on a later
            // bind has no effect.
            getLifecycleOwner().getLifecycle().addObserver(this);
        }

        // The reward button shows only when reward data could be built, and each such bind sends
        // an exposure report.
        payFeeData = buildPayFeeData(card);
        if (payFeeData != null) {
            rewardView.setVisibility(View.VISIBLE);

            Channel channel = ChannelManager.getInstance().getChannel(card.channelFromId);
            String channelName = channel != null ? channel.name : null;
            new UserActionReporter.ActionBuilder(2501).setCard(145).setPage(34).setDocId(card.docid).setChannelId(card.channelId).setChannelFromId(card.channelFromId).setChannelName(channelName).send();
        } else {
            rewardView.setVisibility(View.GONE);
        }
        // Weibo is offered only when its app is installed, and layoutActionButtons may still hide
        // it.
        boolean installed = AppInfoUtils.isPackageInstalled("com.sina.weibo");
        weiboView.setVisibility(installed ? View.VISIBLE : View.GONE);
        // Must run last, because it reads the visibility set by every step above.
        layoutActionButtons();
    }

    private boolean isIqiyiVideo(Card card) {
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    /**
     * Counts the visible buttons in the order reward, thumb-up, dislike, WeChat, Moments. If all
     * five are visible, Weibo is hidden, so the row never holds more than five buttons. With five
     * buttons the share labels are hidden and the first three action buttons get weight 2. For
     * example, with reward hidden and Weibo installed, there are 4 + 1 = 5 buttons: thumb-up and
     * dislike get weight 2, WeChat, Moments and Weibo get weight 1, and the labels are hidden.
     */
    private void layoutActionButtons() {
        visibleViews.clear();
        int totalButtons = 0;
        if (rewardView.getVisibility() == View.VISIBLE) {
            visibleViews.add(rewardView);
            totalButtons++;
        }
        if (thumbUpView.getVisibility() == View.VISIBLE) {
            visibleViews.add(thumbUpView);
            totalButtons++;
        }
        if (dislikeView.getVisibility() == View.VISIBLE) {
            visibleViews.add(dislikeView);
            totalButtons++;
        }
        if (wechatView.getVisibility() == View.VISIBLE) {
            visibleViews.add(wechatView);
            totalButtons++;
        }
        if (momentsView.getVisibility() == View.VISIBLE) {
            visibleViews.add(momentsView);
            totalButtons++;
        }
        if (totalButtons == 5) {
            weiboView.setVisibility(View.GONE);
        } else {
            if (weiboView.getVisibility() == View.VISIBLE) {
                visibleViews.add(weiboView);
                totalButtons++;
            }
        }

        if (totalButtons == 5) {
            wechatText.setVisibility(View.GONE);
            momentsText.setVisibility(View.GONE);
            weiboText.setVisibility(View.GONE);
        } else {
            wechatText.setVisibility(View.VISIBLE);
            momentsText.setVisibility(View.VISIBLE);
            weiboText.setVisibility(View.VISIBLE);
        }

        // A 6dp gap follows each button except the last.
        int margin = DensityUtil.dip2px(6.0f);
        for (int i = 0; i < visibleViews.size(); i++) {
            View view = visibleViews.get(i);
            // The cast requires the buttons' parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            if (totalButtons == 5 && (view == rewardView || view == thumbUpView || view == dislikeView)) {
                lp.weight += 1;
            }
            lp.rightMargin = i == visibleViews.size() - 1 ? 0 : margin;
            view.setLayoutParams(lp);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy does the same before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void share(ShareItem shareItem) {
        long now = System.currentTimeMillis();
        // A click is accepted only if more than 800 ms have passed since the last accepted click.
        // Ignored clicks do not move the timestamp: with an accepted click at 1000, a click at
        // 1700 is dropped and one at 1801 is accepted.
        if (now - lastClickTime > 800) {
            lastClickTime = now;
        } else {
            return;
        }

        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity hipuBaseAppCompatActivity = (Activity) context;
            Channel c = ChannelManager.getInstance().getChannel(card.channelFromId);
            // The page id is read only from a HipuBaseAppCompatActivity, and is 0 for any other
            // activity.
            int finalPageEnumId = (hipuBaseAppCompatActivity instanceof HipuBaseAppCompatActivity) ? ((PageEnumProvider) hipuBaseAppCompatActivity).getPageEnumId() : 0;
            int sourceType1 = 0;
            if (hipuBaseAppCompatActivity instanceof NewsActivity) {
                sourceType1 = ((NewsActivity) hipuBaseAppCompatActivity).mSourceType;
            }
            BaseCardShareDataAdapter cardShareDataAdapter = BaseCardShareDataAdapter.create(card, c);
            // For news pages whose source type is 11, 16 or 17, the share data is marked as coming
            // from a push.
            if (sourceType1 == 11 || sourceType1 == 17 || sourceType1 == 16) {
                cardShareDataAdapter.setFromPush(true);
            }
            ActionLogger.reportShareClick(cardShareDataAdapter.getActionMethod(), shareItem.convert2SocialMedia(), finalPageEnumId, 115);

            YdSocialMedia shareChannel = shareItem.convert2YdSocialMedia();
            // WeChat and Moments go through ShareManager2 when the item maps to a social media
            // channel. Weibo instead opens the edit screen, which slides in from the right.
            if (shareChannel != null && shareItem != ShareItem.WEIBO) {
                ShareManager2.getInstance().share(hipuBaseAppCompatActivity, cardShareDataAdapter, shareChannel,
                        new ShareResultHandler(hipuBaseAppCompatActivity, cardShareDataAdapter, shareChannel, false));
            } else if (shareItem == ShareItem.WEIBO) {
                Intent intent = new Intent(hipuBaseAppCompatActivity, WeiboEditActivity.class);
                intent.putExtra("target", 0);
                intent.putExtra("shareData", cardShareDataAdapter);
                hipuBaseAppCompatActivity.startActivity(intent);
                hipuBaseAppCompatActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }
            // The share report is sent for every accepted share click, whichever path was taken
            // above.
            ActionReporter reporter = new ActionReporter(null);
            reporter.setShareParams(cardShareDataAdapter, sourceType1, "newsContentView", shareItem.getName(), card.title_sn);
            reporter.dispatch();
        }
    }

    private void setThumbTextColor(TextView thumb_tv, boolean isUp) {
        // The thumbed-up color when isUp is true; otherwise the night or day content color,
        // depending on night mode.
        int resId = isUp ? itemView.getResources().getColor(R.color.thumb_text_color) :
                NightModeManager.getInstance().isNightMode() ? itemView.getResources().getColor(R.color.content_text_nt) :
                        itemView.getResources().getColor(R.color.content_text);
        thumb_tv.setTextColor(resId);
    }

    /**
     * Only an AppCompatActivity counts as the owner. For any other context this returns null, so
     * the presenter and helper get no owner and no observer is added.
     */
    private LifecycleOwner getLifecycleOwner() {
        LifecycleOwner owner = null;
        Context context = itemView.getContext();
        if (context instanceof AppCompatActivity) {
            owner = (LifecycleOwner) context;
        }
        return owner;
    }

    @Override
    public boolean shouldBlockThumbUp() {
        if (this.card instanceof ReviewableCard) {
            ReviewableCard reviewableCard = (ReviewableCard) card;
            if (reviewableCard.isReviewFailed()) {
                ToastUtil2.showToast(R.string.ugc_review_fail_prompt, false);
                return true;
            } else if (!reviewableCard.isPassReview()) {
                ToastUtil2.showToast(R.string.ugc_under_review_prompt, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onThumbStateChanged() {
        // Recolors the label from the card's current isUp, then passes the card to the presenter's
        // toggleThumb.
        setThumbTextColor(thumbUpLottieView.getTextView(), card.isUp);
        if (presenter != null) {
            presenter.toggleThumb(card);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UiRefreshEvent event) {
        applyDislikeStyle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThumbUpEvent event) {
        // Ignores events raised by this holder's own helper, matched by its hashCode, and events
        // for other documents. Matching events overwrite the card's state, rebind the helper and
        // then run onThumbStateChanged.
        if (!event.isFromSource(thumbUpHelper.hashCode()) && TextUtils.equals(event.getDocId(), card.id)) {
            card.isUp = event.isUp();
            card.up = event.getUp();
            thumbUpHelper.bindData(card, card.channelId, 0, getLifecycleOwner());
            this.onThumbStateChanged();
        }
    }

    private PayFeeData buildPayFeeData(Card c) {
        PayFeeData feeData = null;
        // A card of another kind than ContentCard has no document JSON, so no reward data.
        ContentCard card = c instanceof ContentCard ? (ContentCard) c : null;
        // Reward data needs a content card with non-empty JSON, a related_wemedia object whose
        // canReward is true, and a non-empty fee array.
        if (card != null && !TextUtils.isEmpty(card.fullJsonContent)) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(card.fullJsonContent);
                // only handed out once fully built, so a parse error leaves no partial data
                PayFeeData result = null;
                if (obj != null) {
                    JSONObject media = obj.optJSONObject("related_wemedia");
                    if (media != null) {
                        final ChannelMediaItem mediaItem = ChannelMediaItem.parse(media);
                        if (mediaItem.canReward) {
                            result = new PayFeeData();
                            result.targetAvatar = mediaItem.picUrl;
                            result.targetNickname = mediaItem.mediaName;
                            result.targetAvatarPlusV = mediaItem.plusV;
                            // The document id, title and date come from the bound card, not from
                            // the media object.
                            result.docid = c.docid;
                            result.mediaId = mediaItem.id;
                            result.docTitle = c.title;
                            result.docPublishTime = c.date;

                            result.defFee = new ArrayList<>();
                            // getJSONArray throws when "fee" is missing or is not an array. The
                            // catch below then leaves feeData null.
                            JSONArray jsonArray = media.getJSONArray("fee");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                // Each fee is read as a double; for example, [1, 5, 10] becomes
                                // 1.0, 5.0 and 10.0.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    result.defFee.add(jsonArray.getDouble(i));
                                }
                            } else {
                                // An empty fee list means no reward, even when canReward is true.
                                result = null;
                            }
                        }
                    }
                }
                feeData = result;
            } catch (Exception e) {

            }
        }

        // Null here hides the reward button in bindCard.
        return feeData;
    }

    private void showReward(PayFeeData data) {
        // Shows a fixed error toast when no reward data was built.
        if (data == null) {
            ToastUtil2.showToast("出错了，无法获得打赏数据~", false);
            return;
        }

        Context context = itemView.getContext();
        // Only an Activity context can start PayFeeActivity; for any other context the click does
        // nothing.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_fee_data", data);

            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, PayFeeActivity.class);
            intent.putExtras(bundle);
            ((Activity) context).startActivity(intent);

            Channel channel = ChannelManager.getInstance().getChannel(card.channelFromId);
            String channelName = channel != null ? channel.name : null;
            // The reward click report is sent after PayFeeActivity has been started.
            new UserActionReporter.ActionBuilder(30).setCard(145).setPage(34).setDocId(card.docid).setChannelId(card.channelId).setChannelFromId(card.channelFromId).setChannelName(channelName).send();
        }
    }
}
