/*
 * Connects a video presenter to a VideoContentFragment host: it creates the presenter on first
 * need, registers listeners once that turn player events into host.playCard calls, view visibility
 * changes and action reports, and feeds related cards to the player. Instances come from Builder,
 * which sets the host, the two views, the current card and the related-cards presenter. prepare
 * runs ensurePresenter and then setUpListeners, and setCard and setUpListeners both call the
 * presenter without a null check, so the presenter must exist first. Auto switches that arrive
 * while the comment activity is inactive are parked in pendingSwitch and pendingCard for the host
 * to read. continuousMode, read from an experiment when the presenter is made, picks both the
 * presenter type and how the card list is wrapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.Collections;
import java.util.List;

public class VideoFloatingController implements VideoDataHolder {
    /**
     * Null until ensurePresenter runs, either through prepare or through the lazy getPresenter.
     */
    private VideoPresenter videoPresenter;
    private View contentView;
    private View controlsView;
    /**
     * Set only in ensurePresenter; before that it is false, so getVideoType returns
     * CONTINUOUS_VIDEO.
     */
    private boolean continuousMode;
    /**
     * Keeps setUpListeners from adding the same listeners twice to one presenter.
     */
    private boolean initialized;
    private Card currentCard;
    private VideoContentFragment host;
    private List<Card> cardList;
    private AdvertisementCard adCard;
    private AdView adView;
    private NewsRelatedContract.Presenter relatedPresenter;
    private PageParams.Config pageParams;
    /**
     * Set with pendingCard when an auto switch arrives while the comment activity is not active;
     * both are cleared by the next auto switch that plays.
     */
    private boolean pendingSwitch;
    private ContentCard pendingCard;
    /**
     * True between drag start and drag finish or cancel; while set, setControlsVisible keeps
     * contentView hidden.
     */
    private boolean dragging;

    /**
     * Registers every presenter listener, seeds the card list and hooks the activity's popup
     * callback, all on the first call only; relatedPresenter, host and the views must already be
     * set.
     */
    public void setUpListeners() {
        if (!initialized) {
            initialized = true;

            videoPresenter.addListener(new VideoPresenter.Listener() {
                @Override
                public void onVideoSelected(IVideoData data) {
                    // A plain selection passes null as the second argument, unlike the switch
                    // callbacks that name their source.
                    host.playCard((ContentCard) data.getCard(), null, "manual_switch");
                }

                @Override
                public void onScreenModeChanged(IVideoData data, boolean inFullScreenMode) {
                    // The controls are hidden if either VideoManager or the event reports full
                    // screen; contentView follows the same value when present.
                    int visibility =
                            VideoManager.getInstance().isFullScreen() || inFullScreenMode ? View.GONE : View.VISIBLE;
                    controlsView.setVisibility(visibility);
                    if (contentView != null) {
                        contentView.setVisibility(visibility);
                    }
                    // Logged only on entering full screen, not when leaving it.
                    if (inFullScreenMode) {
                        ActionLogger.logAction(3132, host
                                .commentActivity.getPageEnumId(), currentCard, (ContentValues) null);
                    }
                }

                @Override
                public void onManualSwitch(IVideoData data) {
                    if (data != null && data.getCard() != null) {
                        // In continuous mode an extra report is sent against currentCard before
                        // the new card starts.
                        if (continuousMode) {
                            new UserActionReporter.ActionBuilder(3259).setPage(34).setDocId(currentCard.id).send();
                        }
                        host.playCard((ContentCard) data.getCard(), "manualSwitch",
                                "manual_switch");
                        PlayedVideoHistory.getInstance().record(((Card) data.getCard()).id);
                    }
                }

                @Override
                public void onAutoSwitch(IVideoData data) {
                    if (data != null && data.getCard() != null) {
                        // Plays right away only while the comment activity is active; otherwise
                        // the card is held and pendingSwitch raised instead of playing in the
                        // background.
                        if (host.commentActivity.isActive) {
                            pendingSwitch = false;
                            pendingCard = null;
                            host.playCard((ContentCard) data.getCard(), "autoSwitch", "auto_switch");
                            PlayedVideoHistory.getInstance().record(((Card) data.getCard()).id);
                        } else {
                            pendingSwitch = true;
                            pendingCard = (ContentCard) data.getCard();
                        }
                    }
                }

                @Override
                public void onFullScreenClicked() {
                    // Reads full-screen state after the click, so controls show when the player
                    // has left full screen and hide when it has entered it.
                    setControlsVisible(!VideoManager.getInstance().isFullScreen());
                    ActionLogger.logAction(203, host.commentActivity.getPageEnumId(), currentCard, (ContentValues) null);
                }

                @Override
                public void onBackClicked() {
                    ActionLogger.logAction(3134, host.commentActivity.getPageEnumId(), currentCard, (ContentValues) null);
                }

                @Override
                public void onRelatedVideoSelected(IVideoData data) {
                    host.playCard((ContentCard) data.getCard(), "relatedVideoFullScreen", "manual_switch");
                    PlayedVideoHistory.getInstance().record(((Card) data.getCard()).id);
                }

                @Override
                public void onPlayerDetached(IVideoData data, boolean state) {
                    // Detaching clears the host's video view holder so it no longer points at the
                    // player view.
                    if (host != null) {
                        host.getVideoViewHost().setVideoView((View) null);
                    }
                }

                @Override
                public void onCancel(IVideoData data) {
                    ActionLogger.logAction(3133, host.commentActivity.getPageEnumId(), currentCard, (ContentValues) null);

                    ContinuePlayManager continuePlayManager = ContinuePlayManager.getInstance();
                    // The prompt, the clearing of the pending state and the player release happen
                    // only when ContinuePlayManager had something pending.
                    if (continuePlayManager.hasPending()) {
                        continuePlayManager.clearPending();
                        new SimpleDialog.Builder()
                                .setMessage(ResourceUtils.getStringById(R.string.close_continue_tip))
                                .setLeftButtonText(ResourceUtils.getStringById(R.string.close_continue_cancel))
                                .setHighlightColor(com.wellatro.ad.R.color.content_text_hl_nt)
                                .setRightButtonText(ResourceUtils.getStringById(R.string.close_continue_setting))
                                .setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                                    @Override
                                    public void onLeftClick(Dialog dialog) {
                                        // Left and right buttons send the same report code with
                                        // different action ids; only the right one opens settings.
                                        new UserActionReporter.ActionBuilder(3224)
                                                .setDocId(currentCard.id)
                                                .setActionId("IKnow")
                                                .setPage(34)
                                                .send();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        dialog.dismiss();
                                        new UserActionReporter.ActionBuilder(3224)
                                                .setDocId(currentCard.id)
                                                .setActionId("OpenSettings")
                                                .setPage(34)
                                                .send();
                                        SettingsActivity.launch(host.getActivity());
                                    }
                                }).create(host.getActivity()).show();

                        // Releases the player only if VideoManager still reports it as active.
                        if (VideoManager.getInstance().isPlayerActive()) {
                            videoPresenter.release();
                        }
                    }

                    // Each cancel sends one close report, with a different code for continuous and
                    // normal mode.
                    if (continuousMode) {
                        new UserActionReporter.ActionBuilder(3260).setPage(34).setDocId(currentCard.id).send();
                    } else {
                        new UserActionReporter.ActionBuilder(3223).setPage(34).setDocId(currentCard.id).send();
                    }
                }
            });

            videoPresenter.addListener(new VideoViewListeners.VideoControlsListener() {
                @Override
                public void onHideControls(IVideoData data) {
                    setControlsVisible(false);
                }

                @Override
                public void onShowControls(IVideoData data) {
                    setControlsVisible(true);
                }
            });

            videoPresenter.addListener(new VideoShareControllerView.OnShareListener() {
                @Override
                public void onShare(ShareItem data, IVideoData videoData) {
                    // Builds share data from currentCard and the channel it came from, then passes
                    // the chosen media both to the share call and to its result handler.
                    BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(currentCard,
                            ChannelManager.getInstance().getChannelById(currentCard.channelFromId));
                    ShareManager2
                            .getInstance()
                            .share(
                                    host.getActivity(), shareDataAdapter,
                                    data.convert2YdSocialMedia(),
                                    new ShareResultHandler(
                                            host.getActivity(),
                                            shareDataAdapter,
                                            data.convert2YdSocialMedia(),
                                            false));
                }
            });

            // getAdView creates the ad view with whatever adCard is set now, which may still be
            // null if setAdCard has not run.
            videoPresenter.addListener(getAdView());

            // Seeds the player with related cards already loaded; later lists arrive through
            // setCardList.
            if (relatedPresenter.getCards() != null) {
                setCardList(relatedPresenter.getCards());
            }

            videoPresenter.addPlayerListener(new VideoPlayerListener() {
                @Override
                public void onPrepared(IVideoData videoData) {
                    // Once prepared, the player is hidden and a close is logged when autoplay is
                    // off or a popup is open, unless the video is in full screen.
                    if (videoPresenter != null &&
                            (!host.isAutoPlayEnabled() || host.commentActivity.isPopupWindowShow()) &&
                            !VideoManager.getInstance().isFullScreen()) {
                        videoPresenter.setPlayerVisible(false);
                        ActionLogger.logAction(3133,
                                host.commentActivity.getPageEnumId(), currentCard, (ContentValues) null);
                    }
                }

                @Override
                public void onDragFinished(IVideoData videoData) {
                    dragging = false;
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onDragStarted(IVideoData videoData, View view) {
                    // The content view is hidden for the length of a drag and shown again on
                    // finish or cancel.
                    dragging = true;
                    if (contentView != null) {
                        contentView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDragCancelled(IVideoData videoData, String url) {
                    dragging = false;
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFullScreenToggled(IVideoData videoData) {
                    setControlsVisible(!VideoManager.getInstance().isFullScreen());
                }
            });

            host.commentActivity.setOnPopupWindowShowListener(new HipuBasedCommentActivity.PopupWindowShowListener() {
                @Override
                public void onPopupWindowShowChanged(boolean show) {
                    // A popup opening over a playing video hides the player; popups closing do
                    // nothing here.
                    if (show && videoPresenter.isPlaying()) {
                        videoPresenter.setPlayerVisible(false);
                        ActionLogger.logAction(3133,
                                host.commentActivity.getPageEnumId(), currentCard, (ContentValues) null);
                    }
                }
            });
        }
    }

    /**
     * Example: visible true while dragging shows the controls but keeps contentView GONE; visible
     * false hides both.
     */
    private void setControlsVisible(boolean visible) {
        if (controlsView != null) {
            controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(visible && !dragging ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores a synchronized wrapper for getCardList and getRelatedCards, while the presenter gets
     * the argument itself wrapped by ListWrapper; before the presenter exists the list is only
     * stored.
     */
    public void setCardList(List<Card> cardList) {
        if (cardList != null) {
            this.cardList = Collections.synchronizedList(cardList);
        } else {
            this.cardList = null;
        }
        if (videoPresenter != null) {
            videoPresenter.setData(continuousMode ? ListWrapper.toContinuous(cardList) : ListWrapper.toPlain(cardList));
        }
    }

    /**
     * Does nothing once a presenter exists, so continuousMode is fixed by the first call; the new
     * presenter gets the current card's like state.
     */
    public void ensurePresenter() {
        if (videoPresenter == null) {
            final ExperimentManager experimentManager = ExperimentManager.getInstance();
            continuousMode = experimentManager.getExperiment(VideoPlayTestConfig.class).isCountDownZero();
            VideoPresenterFactory.VIDEO_TYPE videoType = getVideoType();

            pageParams = PageParams.create(host.commentActivity.getPageEnumId(), 8);
            // Only the factory result's presenter is kept, cast to VideoPresenter.
            videoPresenter = (VideoPresenter) VideoPresenterFactory.create(videoType, pageParams, FragmentBinder.getDefault()).presenter;
            if (currentCard != null) {
                videoPresenter.setLiked(currentCard.isLike);
            }
        }
    }

    /**
     * Passes the value to the presenter's setLiked; before the presenter exists the call has no
     * effect.
     */
    public void setAutoPlayEnabled(boolean liked) {
        if (videoPresenter != null) {
            videoPresenter.setLiked(liked);
        }
    }

    public VideoPresenterFactory.VIDEO_TYPE getVideoType() {
        return continuousMode ? VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2 :
                VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO;
    }

    boolean isContinuousMode() {
        return continuousMode;
    }

    /**
     * Creates the presenter if needed but does not register listeners; that still takes
     * setUpListeners or prepare.
     */
    public VideoPresenter getPresenter() {
        if (videoPresenter == null) {
            ensurePresenter();
        }
        return videoPresenter;
    }

    /**
     * The presenter must already exist, since setLiked is called on it whenever the card is not
     * null.
     */
    public void setCard(Card card) {
        currentCard = card;
        if (currentCard != null) {
            videoPresenter.setLiked(currentCard.isLike);
        }
    }

    public boolean isPendingSwitch() {
        return pendingSwitch;
    }

    public ContentCard getPendingCard() {
        return pendingCard;
    }

    List<Card> getCardList() {
        return cardList;
    }

    /**
     * Binds the card to the ad view, creating the view with this card if none exists yet or
     * rebinding the existing one.
     */
    void setAdCard(final AdvertisementCard adCard) {
        this.adCard = adCard;
        getAdView().bind(this.adCard);
    }

    /**
     * Created once and reused, so every later ad card is bound to the same view.
     */
    private AdView getAdView() {
        if (adView == null) {
            adView = new AdView(adCard);
        }
        return adView;
    }

    /** Makes the presenter and registers its listeners. */
    @Override
    public void prepare() {
        ensurePresenter();
        setUpListeners();
    }

    @Override
    public VideoPresenterFactory.VIDEO_TYPE getPresenterType() {
        return getVideoType();
    }

    /** The player's view: its presenter, which VideoManager keeps by its kind. */
    @Override
    public Object getPresenterView() {
        return videoPresenter;
    }

    /**
     * V2 style is the same flag that makes getVideoType choose CONTINUOUS_VIDEO_V2.
     */
    @Override
    public boolean isV2Style() {
        return continuousMode;
    }

    @Override
    public List<Card> getRelatedCards() {
        return cardList;
    }

    @Override
    public void setAdvertisement(AdvertisementCard advertisement) {
        setAdCard(advertisement);
    }

    /**
     * Writes fields of one controller directly; build returns that same instance, so calling build
     * again gives no new controller.
     */
    public static class Builder {
        VideoFloatingController owner;

        public Builder() {
            owner = new VideoFloatingController();
        }

        public Builder withHost(final VideoContentFragment videoContentFragment) {
            owner.host = videoContentFragment;
            return this;
        }

        public Builder withContentView(final View contentView) {
            owner.contentView = contentView;
            return this;
        }

        public Builder withControlsView(final View controlsView) {
            owner.controlsView = controlsView;
            return this;
        }

        public Builder withCard(final Card card) {
            owner.currentCard = card;
            return this;
        }

        public Builder withRelatedPresenter(final NewsRelatedContract.Presenter presenter) {
            owner.relatedPresenter = presenter;
            return this;
        }

        public VideoFloatingController build() {
            return owner;
        }
    }
}
