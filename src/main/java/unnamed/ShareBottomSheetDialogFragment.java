package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.TextSizeSelector;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.XimaAudioCardShareDataAdapter;
import com.wellatro.news.ui.share2.popupInList.PopupFromBottomMoreThanShareListAdapter;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.VideoManager;


public class ShareBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements PopupFromBottomMoreThanShareListAdapter.OnItemClickListener {
    private IShareDataAdapter shareDataAdapter;
    private View rootView;
    RecyclerView otherGroupList;
    private BroadcastReceiver themeReceiver;
    private Activity activity;
    private Card card;
    private String channelId;
    private int scenario = 0;
    private AdvertisementCard shareAd;
    private int srcType;
    private String actionSrc;
    private int cardType;
    String shareItemName;
    private ShareActionListener actionListener;
    private ShareCallback shareCallback;
    private ViewGroup mainArea;
    private ViewGroup fontChangeRoot;
    private YdNetworkImageView adImage;
    private FrameLayout adArea;
    private TextView adTag;
    private boolean needReleaseVideo = true;
    private boolean isMyProfile = true;

    /**
     * Replaces the adapter from the arguments only when both the task and its share data succeed.
     * On failure or cancel, the adapter passed in arguments stays in use.
     */
    private final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onComplete(BaseTask task) {
            ShareDataLoadTask shareDataLoadTask = (ShareDataLoadTask) task;
            if (shareDataLoadTask.getStatus().isSuccess() && shareDataLoadTask.getShareData().isSuccess()) {
                ShareBottomSheetDialogFragment.this.shareDataAdapter = shareDataLoadTask.getResultAdapter();
            }
        }


        @Override
        public void onCancel() {

        }
    };

    public static ShareBottomSheetDialogFragment newInstance(ShareArgsBuilder shareArgsBuilder) {
        return newInstance(shareArgsBuilder, null);
    }

    /**
     * A null builder leaves the fragment without arguments, so readArguments keeps every field
     * default.
     */
    public static ShareBottomSheetDialogFragment newInstance(ShareArgsBuilder shareArgsBuilder,
                                                             ShareCallback shareCallback) {
        ShareBottomSheetDialogFragment fragment = new ShareBottomSheetDialogFragment();
        if (shareArgsBuilder != null) {
            fragment.setArguments(shareArgsBuilder.toBundle());
        }
        // The callback is held only in this field and is not part of the arguments bundle.
        fragment.shareCallback = shareCallback;
        return fragment;
    }

    public static class ShareArgsBuilder {

        /**
         * Keys written here must match those read in readArguments. "kscenario", "kc" and
         * "kchannl" are read under exactly these names.
         */
        private final Bundle args = new Bundle();

        public ShareArgsBuilder setSrcType(int srcType) {
            args.putInt("srcType", srcType);
            return this;
        }

        public ShareArgsBuilder setActionSrc(String actionSrc) {
            args.putString("actionSrc", actionSrc);
            return this;
        }

        public ShareArgsBuilder setCardType(int cardType) {
            args.putInt("cardType", cardType);
            return this;
        }

        public ShareArgsBuilder setShareDataAdapter(IShareDataAdapter shareDataAdapter) {
            args.putSerializable("shareDataAdapter", shareDataAdapter);
            return this;
        }

        public ShareArgsBuilder setScenario(int scenario) {
            args.putInt("kscenario", scenario);
            return this;
        }

        public ShareArgsBuilder setCard(Card card) {
            args.putSerializable("kc", card);
            return this;
        }

        public ShareArgsBuilder setChannelId(String channelId) {
            args.putString("kchannl", channelId);
            return this;
        }

        public ShareArgsBuilder setNeedReleaseVideo(boolean needReleaseVideo) {
            args.putBoolean("needReleaseVideo", needReleaseVideo);
            return this;
        }

        public ShareArgsBuilder setMyProfile(boolean isMyProfile) {
            args.putBoolean("isMyProfile", isMyProfile);
            return this;
        }

        Bundle toBundle() {
            return args;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, after onAttach, so activity is already set. This must happen
        // before onViewCreated, which needs scenario, card and shareAd.
        readArguments();
        return inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainArea = (ViewGroup) view.findViewById(R.id.main_area);
        fontChangeRoot = (ViewGroup) view.findViewById(R.id.font_change_root);
        adImage = (YdNetworkImageView) view.findViewById(R.id.ad_image);
        adArea = (FrameLayout) view.findViewById(R.id.ad_area);
        adTag = (TextView) view.findViewById(R.id.ad_tag);
        bindAdView();

        RecyclerView groupList = (RecyclerView) view.findViewById(R.id.share_groupList);
        otherGroupList = (RecyclerView) view.findViewById(R.id.other_groupList);
        this.rootView = view;

        float density = DensityUtil.getDensity();
        // Spacing is 17dp, 23dp, 17dp converted to pixels and truncated. At density 3 that is 51,
        // 69, 51 px. At 1.5 it is 25, 34, 25 px, because 25.5 and 34.5 round down.
        ItemSpacingDecoration decoration = new ItemSpacingDecoration((int) (density * 17), ((int) (23 * density)), (int) (density * 17));
        groupList.addItemDecoration(decoration);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        groupList.setLayoutManager(manager);

        ItemSpacingDecoration otherDecoration = new ItemSpacingDecoration((int) (density * 17), ((int) (23 * density)), (int) (density * 17));
        otherGroupList.addItemDecoration(otherDecoration);
        LinearLayoutManager otherManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        otherGroupList.setLayoutManager(otherManager);
        // 根据入口来设置有什么样的菜单

        PopupFromBottomMoreThanShareListAdapter shareAdapter;
        PopupFromBottomMoreThanShareListAdapter otherAdapter;

        // Menu contents depend on scenario. A missing "kscenario" argument reads as 0 and lands in
        // the default branch. Scenarios 3, 4, 6, 8, 9 and 10 have a single row, and the second
        // list is hidden.
        switch (scenario) {
            case 1:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getDefaultShareItems(), this);
                otherAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getCardItems(card), this);
                break;
            case 2:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSaveShareItems(), this);
                otherAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getFeedItems(card, !NightModeManager.getInstance().isNightMode()), this);
                break;
            case 3:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSaveBitmapItems(), this);
                otherAdapter = null;
                break;
            case 4:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getWechatItems(), this);
                otherAdapter = null;
                break;
            case 5:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSaveShareItems(), this);
                otherAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getRefreshAndShareItems(), this);
                break;
            case 6:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getRefreshItems(), this);
                otherAdapter = null;
                break;
            case 7:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSaveShareItems(), this);
                boolean isGraphicMode = false;
                // Graphic mode applies only to a News card with mediaType 0 behind a card share
                // adapter. A missing card or any other adapter leaves it false.
                if (shareDataAdapter instanceof BaseCardShareDataAdapter) {
                    BaseCardShareDataAdapter cardShareDataAdapter = (BaseCardShareDataAdapter) shareDataAdapter;
                    if (cardShareDataAdapter.getCard() != null) {
                        if (cardShareDataAdapter.getCard() instanceof News && ((News) (cardShareDataAdapter.getCard())).mediaType == 0) {
                            isGraphicMode = true;
                        }
                    }
                }
                otherAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getArticleShareItems(isGraphicMode), this);
                break;
            case 8:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getDefaultShareItems(), this);
                otherAdapter = null;
                break;
            case 9:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getNightModeItems(!NightModeManager.getInstance().isNightMode()), this);
                otherAdapter = null;
                break;
            case 10:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSocialItems(), this);
                otherAdapter = null;
                break;
            //范围外的...
            default:
                shareAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getSaveShareItems(), this);
                otherAdapter = new PopupFromBottomMoreThanShareListAdapter(ShareMenuItem.getArticleShareItems(false), this);
                break;
        }

        groupList.setAdapter(shareAdapter);

        // A null second adapter hides the row instead of leaving an empty RecyclerView.
        if (otherAdapter == null) {
            otherGroupList.setVisibility(View.GONE);
        } else {
            otherGroupList.setAdapter(otherAdapter);
        }

        // The receiver re-applies the activity theme to the whole sheet. It is unregistered in
        // onDestroyView, so each registration here has a matching unregister.
        themeReceiver = BroadcastHelper.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NightModeRefresher.refresh(rootView, getActivity().getTheme(), false);
            }
        });

        rootView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The mask gets the natural height of the ad container measured at screen width. It is
        // measured here, before layout, so the container's own height is not yet known.
        int mask_height = measureHeight(view.findViewById(com.wellatro.ad.R.id.container));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mask_height);
        rootView.findViewById(com.wellatro.ad.R.id.mask).setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(int id) {

        if (AppContext2.isActivityValid(getContext())) {
            return;
        }

        switch (id) {
            //share item
            case 10:
                shareToPlatform(ShareItem.WECHAT);
                dismiss();
                break;

            case 11:
                shareToPlatform(ShareItem.MOMENTS);
                dismiss();
                break;

            case 12:
                shareToPlatform(ShareItem.QQ);
                dismiss();
                break;

            case 13:
                shareToPlatform(ShareItem.QQ_ZONE);
                dismiss();
                break;

            case 14:
                shareToPlatform(ShareItem.WEIBO);
                dismiss();
                break;

            case 15:
                shareToPlatform(ShareItem.DINGDING);
                dismiss();
                break;

            case 16:
                shareToPlatform(ShareItem.XINMEITONG);
                dismiss();
                break;

            case 17:
                shareToPlatform(ShareItem.YOUDAO);
                dismiss();
                break;

            case 18:
                shareToPlatform(ShareItem.MAIL);
                dismiss();
                break;

            case 19:
                shareToPlatform(ShareItem.SMS);
                dismiss();
                break;

            // Items 20 and 34 both copy the share URL to the clipboard.
            case 20:
                shareToPlatform(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;

            case 21:
                shareToPlatform(ShareItem.SAVE);
                dismiss();
                break;

            // feed back and nonint
            case 30:
            case 31:
                if (actionListener != null) {
                    actionListener.onActionClick(id);
                }
                dismiss();
                break;

            // Dislike and doc feedback do not dismiss here. The sheet stays open until the started
            // activity returns RESULT_OK with request code 202.
            case 32:
                openDislike(null);
                break;

            case 33:
                openDocFeedback(null);
                break;

            case 34:
                shareToPlatform(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
                dismiss();
                break;

            // Swaps the menu for the font panel in place and relabels the close button. The sheet
            // is not dismissed.
            case 35:
                fontChangeRoot.setVisibility(View.VISIBLE);
                mainArea.setVisibility(View.GONE);
                TextSizeSelector textSizeSelector = (TextSizeSelector) fontChangeRoot.findViewById(R.id.textSizeSelector);
                textSizeSelector.setOnTextSizeLeveClickListener(new TextSizeSelector.TextSizeLevelListener() {
                    @Override
                    public void onLevelSelected(int level) {
                        saveFontSize(level);
                    }
                });
                TextView textView = (TextView) rootView.findViewById(R.id.finish);
                textView.setText("完成");
                int level = DensityUtils.getSizeLevel();
                // This call runs while fontSizeLevel is still -100 or an earlier level, so it only
                // writes when the current level differs from a recorded one. The assignment below
                // then makes later selections compare against the level shown on open.
                saveFontSize(level);
                fontSizeLevel = level;
                break;

            // The night mode item: its holder already shows the other mode; the sheet stays open.
            case 36:
                NightModeRefresher.toggle();
                break;

            case 40:
                if (actionListener != null) {
                    actionListener.onActionClick(40);
                }
                dismiss();
                break;

            case 41:
                // Without a card adapter this item does nothing, and the sheet stays open.
                if (!(shareDataAdapter instanceof BaseCardShareDataAdapter)) {
                    return;
                }
                dismiss();
                // share url
                BaseCardShareDataAdapter cardShareDataAdapter = (BaseCardShareDataAdapter) shareDataAdapter;
                // An empty card id falls back to the card's raw url. Otherwise the article url is
                // built from id and title_sn.
                String url = TextUtils.isEmpty(cardShareDataAdapter.getCard().id) ? cardShareDataAdapter.getCard().url : ShareUtil.buildArticleUrl(cardShareDataAdapter.getCard().id, cardShareDataAdapter.getCard().title_sn);
                ShareUrlDialog.newInstance(cardShareDataAdapter.getCard().title, url).show(getActivity().getSupportFragmentManager(), null);
                break;

            default:
                break;

        }
    }

    public interface ShareActionListener {
        void onActionClick(int actionID);
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void openDocFeedback(View v) {
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", ((Card) card).id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 202);

        // The hosting activity must implement ActivityResultHost; the cast throws otherwise. The
        // receiver is installed after startActivityForResult and before any result can be
        // delivered.
        final ActivityResultHost host = (ActivityResultHost) activity;
        host.setReceiver(new ActivityResultReceiver() {
            // Clears itself on the first result of any request code, so a later result no longer
            // reaches this fragment. Only code 202 is consumed, and only RESULT_OK closes the
            // sheet.
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                host.setReceiver(null);
                if (requestCode == 202) {
                    if (resultCode == Activity.RESULT_OK) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        new UserActionReporter.ActionBuilder(3065)
                .setPage(29)
                .setDocId(((Card) card).id)
                .send();
        Analytics.log((Context) null, "clickDislikeInDoc");

    }

    private void openDislike(View v) {
        Intent intent = new Intent(activity, DislikeActivity.class);
        intent.putExtra("docid", ((Card) card).id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", srcType);
        intent.putExtra("feedback_at_bottom", true);
        // For ListItem2 cards, the profile utk decides whether the card is removed from the
        // repository. Every other card uses isMyProfile, which defaults to true when not passed.
        if (card instanceof ListItem2) {
            String utk = ((ListItem2) card).getProfileInfo().utk;
            boolean needDeleteCard = UserIdProvider.isNeedDelete(utk);
            intent.putExtra("need_delete_card_from_repo", needDeleteCard);
        } else {
            intent.putExtra("need_delete_card_from_repo", isMyProfile);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 202);

        final ActivityResultHost host = (ActivityResultHost) activity;
        host.setReceiver(new ActivityResultReceiver() {
            // Same one-shot receiver as in openDocFeedback. After a successful dislike the sheet
            // closes, and when needReleaseVideo is true the player is released. A live card whose
            // URL fails to play is the exception and is not released.
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                host.setReceiver(null);
                if (requestCode == 202) {
                    if (resultCode == Activity.RESULT_OK) {
                        dismiss();
                        boolean shouldReleaseVideo = true;
                        if (!needReleaseVideo) {
                            return true;
                        }
                        if (card instanceof VideoLiveCard) {
                            String videoUrl = ((VideoLiveCard) card).videoUrl;
                            if (!TextUtils.isEmpty(videoUrl)) {
                                VideoManager videoManager = VideoManager.getInstance();
                                if (!videoManager.play(videoUrl, true)) {
                                    shouldReleaseVideo = false;
                                }
                            }
                        }
                        if (shouldReleaseVideo) {
                            // The release runs 500 ms later on a Handler bound to the calling
                            // thread's looper, not immediately.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VideoManager.getInstance().release();
                                }
                            }, 500);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        new UserActionReporter.ActionBuilder(3054)
                .setPage(29)
                .setDocId(((Card) card).id)
                .send();
        Analytics.log((Context) null, "clickDislikeInDoc");
    }

    @Override
    public void onAttach(Context context) {
        // activity must be set before readArguments runs in onCreateView. readArguments reads it
        // for the ad lookup, and the share, dislike and feedback paths start activities from it.
        activity = (Activity) context;
        super.onAttach(context);
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated. The field is cleared so the view is not
        // refreshed after this point.
        BroadcastHelper.unregister(getActivity(), themeReceiver);
        themeReceiver = null;
        super.onDestroyView();
    }

    private void readArguments(){
        Bundle args = getArguments();
        if (args != null) {
            srcType = args.getInt("srcType");
            actionSrc = args.getString("actionSrc");
            cardType = args.getInt("cardType", 0);
            shareDataAdapter = (IShareDataAdapter) args.getSerializable("shareDataAdapter");
            card = (Card) args.getSerializable("kc");
            channelId = args.getString("kchannl");
            scenario = args.getInt("kscenario");
            // needReleaseVideo and isMyProfile default to true when not passed; the int values
            // default to 0.
            needReleaseVideo = args.getBoolean("needReleaseVideo", true);
            isMyProfile = args.getBoolean("isMyProfile", true);
            if (activity instanceof NewsActivity) {
                HipuBasedCommentActivity hbca = (HipuBasedCommentActivity) activity;
                shareAd = hbca.mShardAd;
            }
            // Only channel and group adapters start a background load; the two use task modes 1
            // and 0. Any other adapter is used as given.
            ShareDataLoadTask task = null;
            if (shareDataAdapter instanceof ChannelShareDataAdapter) {
                task = new ShareDataLoadTask(taskCallback, 1, shareDataAdapter);
            } else if (shareDataAdapter instanceof GroupShareDataAdapter) {
                task = new ShareDataLoadTask(taskCallback, 0, shareDataAdapter);
            }
            if (task != null) {
                task.start();
            }
        }
    }

    private void bindAdView() {
        // The ad area stays in its layout default unless the host activity supplied an ad. The tag
        // is hidden only when noAdTag is set.
        if (shareAd != null) {
            adArea.setVisibility(View.VISIBLE);
            adImage.setImageUrl(shareAd.getImageUrl(), 0, true);
            AdImpressionTracker.track(shareAd);
            if (shareAd.noAdTag) {
                adTag.setVisibility(View.GONE);
            } else {
                adTag.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(shareAd.adTag)) {
                    // flagColor must be a string Color.parseColor accepts, or it throws. The
                    // colour is applied only when there is tag text.
                    if (!TextUtils.isEmpty(shareAd.flagColor)) {
                        adTag.setTextColor(Color.parseColor(shareAd.flagColor));
                    }
                    adTag.setText(shareAd.adTag);
                }
            }
        }
    }


    /**
     * Shares through one platform, logs the action and closes the sheet. The no-network branch
     * returns before dismissing, so the sheet stays open with a toast.
     */
    protected void shareToPlatform(ShareItem item) {
        // shareItemName is set at the end of this method. Within this class it is non-empty only
        // after an earlier share from the same instance.
        if (3 == scenario && !TextUtils.isEmpty(this.shareItemName)) {
            Analytics.log(this.getActivity(), "sharePickWord");
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil2.show(com.wellatro.ad.R.string.network_disconnected, false);
            return;
        }
        // SAVE and SHARE_LINK skip the per-page action log below. Every item, including these two,
        // still goes through the share reporter further down.
        boolean doeLog = true;
        switch (item) {
            case SAVE:
                // imgUrl stays null unless the adapter is an ImageShareDataAdapter. An empty saved
                // path shows the storage-not-ready toast.
                String imgUrl = null;
                if (shareDataAdapter instanceof ImageShareDataAdapter) {
                    ImageShareDataAdapter saveImageShareDataAdapter = (ImageShareDataAdapter) shareDataAdapter;
                    imgUrl = saveImageShareDataAdapter.getImagePath();
                }
                String path = FileNameUtils.saveImage(activity, imgUrl);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil2.show(R.string.sdcard_not_ready, false);
                } else {
                    ToastUtil2.show(activity.getString(R.string.save_image_finish, path), true);
                }
                doeLog = false;
                break;

            case SHARE_LINK:
                doeLog = false;
                break;

            case WEIBO:
                // For the "RecommendToFriend" channel, Weibo shares the app message and download
                // link directly. Any other channel opens the edit screen with the current adapter.
                // The slide animation applies in both cases.
                if (TextUtils.equals(channelId, "RecommendToFriend")) {
                    shareToWeibo();
                } else {
                    Intent intent = new Intent(activity, WeiboEditActivity.class);
                    intent.putExtra("shareData", shareDataAdapter);
                    activity.startActivity(intent);
                }
                activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
                break;

            default:
        }
        // Items with no YdSocialMedia mapping skip the platform share, but logging and dismiss
        // still run.
        YdSocialMedia socialMedia = item.convert2YdSocialMedia();
        if (socialMedia != null) {
            ShareCallback shareCallbackForAd = null;
            if (shareDataAdapter instanceof WebAdShareDataAdapter) {
                shareCallbackForAd = new AdShareStatListener(socialMedia, (WebAdShareDataAdapter) shareDataAdapter);
            }
            final ShareCallback shareCallback = shareCallbackForAd;
            // Fans each share event out first to the callback given to newInstance, then to the ad
            // statistics listener. Either one may be null and is then skipped.
            final ShareCallback callback = new ShareCallback() {
                @Override
                public void onStart(YdSocialMedia socialMedia) {
                    if (ShareBottomSheetDialogFragment.this.shareCallback != null) {
                        ShareBottomSheetDialogFragment.this.shareCallback.onStart(socialMedia);
                    }
                    if (shareCallback != null) {
                        shareCallback.onStart(socialMedia);
                    }
                }
                @Override
                public void onSuccess(YdSocialMedia socialMedia, @Nullable String message) {
                    if (ShareBottomSheetDialogFragment.this.shareCallback != null) {
                        ShareBottomSheetDialogFragment.this.shareCallback.onSuccess(socialMedia, message);
                    }
                    if (shareCallback != null) {
                        shareCallback.onSuccess(socialMedia, message);
                    }
                }
                @Override
                public void onFailure(YdSocialMedia socialMedia, int errCode, @Nullable String errMsg) {
                    if (ShareBottomSheetDialogFragment.this.shareCallback != null) {
                        ShareBottomSheetDialogFragment.this.shareCallback.onFailure(socialMedia, errCode, errMsg);
                    }
                    if (shareCallback != null) {
                        shareCallback.onFailure(socialMedia, errCode, errMsg);
                    }
                }
                @Override
                public void onCancel(YdSocialMedia socialMedia) {
                    if (ShareBottomSheetDialogFragment.this.shareCallback != null) {
                        ShareBottomSheetDialogFragment.this.shareCallback.onCancel(socialMedia);
                    }
                    if (shareCallback != null) {
                        shareCallback.onCancel(socialMedia);
                    }
                }
            };
            ShareResultHandler shareResultHandler = new ShareResultHandler(activity, shareDataAdapter, socialMedia,
                    shareDataAdapter instanceof ChannelShareDataAdapter, callback);
            ShareManager2.getInstance().share(activity, shareDataAdapter, socialMedia, shareResultHandler);
        }
        if (doeLog && activity instanceof HipuBaseAppCompatActivity) {
            if (shareDataAdapter instanceof ShareArticleInfo) {
                int innerPage = ((ShareArticleInfo) shareDataAdapter).getPage();
                // A nonzero inner page wins. 0 falls back to the activity's page id, so the
                // activity must also implement PageEnumProvider. For example, getPage() 0 gives
                // the activity's id, while 12 gives 12.
                int pageId = innerPage == 0 ? ((PageEnumProvider) activity).getPageEnumId() : innerPage;
                if (shareDataAdapter instanceof ChannelShareDataAdapter) {
                    ActionLogger.report((ShareArticleInfo) shareDataAdapter, item.convert2SocialMedia(), pageId, cardType);
                } else if (shareDataAdapter instanceof VineShareDataAdapter) {
                    UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(((ShareArticleInfo) shareDataAdapter).getActionMethod())
                            .setPage(pageId)
                            .setCard(cardType)
                            .setReferSocial(item.convert2SocialMedia())
                            .addContextBoolean("Reboot", ((VineShareDataAdapter) shareDataAdapter).fromDiscover());
                    // This branch relies on a VineShareDataAdapter also being a
                    // BaseCardShareDataAdapter for the cast.
                    if (((BaseCardShareDataAdapter) shareDataAdapter).getCard() != null) {
                        builder.setDocId(((BaseCardShareDataAdapter) shareDataAdapter).getCard().id);
                    }
                    Channel shareChannel = ((ShareArticleInfo) shareDataAdapter).getChannel();
                    if (shareChannel != null) {
                        builder.setChannelFromId(shareChannel.fromId)
                                .setChannelName(shareChannel.name);
                    }
                    builder.send();
                } else if (shareDataAdapter instanceof XimaAudioCardShareDataAdapter) {
                    ActionLogger.report(((ShareArticleInfo) shareDataAdapter).getActionMethod(),
                            item.convert2SocialMedia(), pageId, cardType, ((XimaAudioCardShareDataAdapter) shareDataAdapter).getId());
                } else if (shareDataAdapter instanceof BaseCardShareDataAdapter
                        && TextUtils.equals(((BaseCardShareDataAdapter) shareDataAdapter).getCard().cType,
                        "hot_tracking")) {
                    new UserActionReporter.ActionBuilder(((ShareArticleInfo) shareDataAdapter).getActionMethod())
                            .setReferSocial(item.convert2SocialMedia())
                            .setPage(pageId)
                            .setCard(cardType)
                            .setDocId(((BaseCardShareDataAdapter) shareDataAdapter).getCard().id)
                            .send();
                } else {
                    ActionLogger.report(((ShareArticleInfo) shareDataAdapter).getActionMethod(),
                            item.convert2SocialMedia(), pageId, cardType);
                }
            }
        }
        shareItemName = item.getName();
        if (shareDataAdapter instanceof ShareArticleInfo) {
            ActionReporter reporter = new ActionReporter(null);
            if (shareDataAdapter instanceof BaseCardShareDataAdapter) {
                Card shareCard = ((BaseCardShareDataAdapter) shareDataAdapter).getCard();
                // A missing card reports title_sn as 0.
                int title_sn = shareCard == null ? 0 : shareCard.title_sn;
                reporter.reportCard((ShareArticleInfo) shareDataAdapter, srcType, actionSrc, shareItemName, title_sn);
            } else if (shareDataAdapter instanceof GroupShareDataAdapter) {
                // Group shares are reported only for interest groups; other groups send an empty
                // report.
                if (((GroupShareDataAdapter) shareDataAdapter).isInterest()) {
                    reporter.reportGroup((ShareArticleInfo) shareDataAdapter, srcType, actionSrc, shareItemName);
                }
            } else if (!(shareDataAdapter instanceof ChannelShareDataAdapter)
                    && !((ShareArticleInfo) shareDataAdapter).isYidianhao()) {
                reporter.reportOther((ShareArticleInfo) shareDataAdapter, srcType, actionSrc, shareItemName);
            } else {
                reporter.reportCard((ShareArticleInfo) shareDataAdapter, srcType, actionSrc, shareItemName);
            }
            reporter.send();
        }
        dismiss();
    }

    private int fontSizeLevel = -100;

    /**
     * Persists and broadcasts a new font size level only when it differs from the last level seen
     * and a level has been recorded. fontSizeLevel starts at -100, so the first call after the
     * font panel opens does nothing and only primes the value. After that, picking the same level
     * twice writes and broadcasts once.
     */
    void saveFontSize(int level) {
        if (fontSizeLevel != level && fontSizeLevel >= 0) {
            DensityUtils.setFontSize(level);
            KeyValueStore.putInt("font_size", level);
            Intent intent = new Intent();
            intent.setAction("com.wellatro.dk.news_activity.font_size_changed");
            LocalBroadcastManager.getInstance(AppContext2.getContext()).sendBroadcast(intent);
            fontSizeLevel = level;
        }
    }

    /**
     * Measures v at most as wide as the default display, with unlimited height. The result is the
     * height v wants at that width, whatever its parent would allow.
     */
    public static int measureHeight(View v) {
        WindowManager wm = (WindowManager) v.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // 制定好宽度的测试规则spec
        v.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = v.getMeasuredHeight();
        return height;
    }

    /**
     * Without a third-party binding, login runs first and calls back into this method on success.
     * The binding is then checked again before sharing. The share text is the app message followed
     * directly by the download URL.
     */
    private void shareToWeibo() {
        boolean isBoundToThirdParty = AccountUtils.isBoundToThirdParty();
        if (!isBoundToThirdParty) {
            loginThenShareWeibo();
        } else {
            final String message = ResourceUtils.getStringById(com.wellatro.ad.R.string.share_app_message);
            final ShareConfig shareConfig = ShareManager2.getInstance().getConfig();
            if (AccountUtils.isBoundToThirdParty()) {
                SinaWeiboShareData shareData = new SinaWeiboShareData.Builder(AccountUtils.getAccessToken(), YdShareDataType.DEFAULT)
                        .setText(message + shareConfig.getDownloadUrl())
                        .setImageUrl(shareConfig.getShareImageUrl())
                        .build();
                ShareResultHandler shareResultHandler = new ShareResultHandler(activity, null, YdSocialMedia.SINA_WEIBO, false, null);
                ShareManager2.getInstance().share(activity, shareData, YdSocialMedia.SINA_WEIBO, shareResultHandler);
            }
        }
    }

    private void loginThenShareWeibo() {
        boolean shouldUpdateAccount = false;
        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        // The login dialog is told to update the account only for a guest when the device flag is
        // not set. In that case a successful login also notifies the account change. It also sets
        // RESULT_OK with "accountChanged" on the activity.
        if (!DeviceInfoFacade.isOtherFlagSet() && account.isGuest()) {
            shouldUpdateAccount = true;
        }
        final boolean finalShouldUpdateAccount = shouldUpdateAccount;
        ModuleRegistry.get(AccountManager.class).showLoginDialog(activity, shouldUpdateAccount, new LoginCallbackAdapter() {
            @Override
            public void onLoginSuccess(AccountChange accountChange) {
                if (finalShouldUpdateAccount) {
                    ModuleRegistry.get(AccountManager.class).notifyAccountChange(accountChange);
                    Intent intent = new Intent();
                    intent.putExtra("accountChanged", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                shareToWeibo();
            }

            @Override
            public void onLoginFail(int status, String msg) {
                ToastUtil2.show(R.string.bind_weibo_failed, false);
            }
        });
    }

}
